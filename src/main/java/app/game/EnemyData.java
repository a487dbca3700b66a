package app.game;

import preferences.PrefsHelper;

/**
 * Movement state for one enemy. Direction codes 1 to 8 are drawn at random from ShuffleBags, and a
 * direction of 0 means none has been chosen yet.
 */
public final class EnemyData {
    public final double rangeRadius;
    public final double cooldownMax;
    public final String name;
    public final int kind;
    public final int[] directionChoices = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * The turn choices leave out 2, 7 and 8, so a turn after reaching the play bottom never picks
     * them.
     */
    public final int[] turnChoices = new int[]{1, 3, 4, 5, 6};
    public final int dirDownRight = 5;
    public final int dirUpRight = 6;
    public final int dirUpLeft = 7;
    public final int dirDownLeft = 8;
    public final int dirLeft = 1;
    public final int dirUp = 2;
    public final int dirRight = 3;
    public final int dirDown = 4;
    public final double[] speedTable = new double[]{(double)2000, (double)1500, (double)1000, (double)500};
    public int spawnX;
    public int spawnY;
    public int posX;
    public int posY;
    public int width;
    public int height;
    /**
     * Each bag is sized to the array it indexes (8 directions, 5 turns, 4 speeds), and its result
     * is used directly as the index.
     */
    public final ShuffleBag pathChooser = new ShuffleBag(8);
    public final ShuffleBag turnChooser = new ShuffleBag(5);
    public final ShuffleBag speedChooser = new ShuffleBag(4);
    public double initialSpeed;
    public double speedRatio;
    public double originX;
    public double originY;
    public double accumX;
    public double accumY;
    public double velocityX;
    public double velocityY;
    public double phase;
    public int direction;
    public int turnStep, turnCount, pendingTurn, minX, maxX, minY, maxY;
    public final LifespanData2 lifespan = new LifespanData2(0.0, (String)null, 3);
    public boolean active;
    public boolean spawned;
    public double speedScale;
    public boolean running;

    /**
     * Bit 2 of defaults gives rangeRadius 125, bit 4 gives cooldownMax 1000, and bit 8 gives the
     * name "EnemyData". The name argument is never read, so without bit 8 the name is null.
     */
    public EnemyData(int kind, double rangeRadius, double cooldownMax, String name, int defaults) {
        rangeRadius = (defaults & 2) != 0 ? 125 : rangeRadius;
        cooldownMax = (defaults & 4) != 0 ? 1000 : cooldownMax;
        String resolvedName;
        if ((defaults & 8) != 0) {
            resolvedName = "EnemyData";
        } else {
            resolvedName = null;
        }

        PrefsHelper.checkParameterNotNull((Object)resolvedName, "NAME");
        this.kind = kind;
        this.rangeRadius = rangeRadius;
        this.cooldownMax = cooldownMax;
        this.name = resolvedName;
        this.running = true;
        // The speed is drawn once per instance and never redrawn here.
        this.initialSpeed = this.speedTable[this.speedChooser.next()];
    }

    /**
     * Sends the enemy back to spawn with a fresh direction when it overlaps the area. A band of
     * Constants.values at the area's bottom triggers a spawn with a turn direction instead.
     */
    public final void bounce(int left, int top, int areaWidth, int areaHeight) {
        int playHeight = areaHeight - Constants.values;
        boolean topLeftInside = this.posX >= left && this.posX < left + areaWidth && this.posY >= top && this.posY < top + areaHeight;
        int right = this.posX + this.width;
        // reset stays true when any of the four overlap tests below the first matches, because the
        // if body that clears it is skipped.
        boolean reset = true;
        if ((right < left || right >= left + areaWidth || this.posY < top || this.posY >= top + areaHeight)
                && (this.posX < left || this.posX >= left + areaWidth || this.posY >= top || this.posY + this.height < top + areaHeight)
                && (right < left || right >= left + areaWidth || this.posY >= top || this.posY + this.height < top + areaHeight)
                && (this.posX >= left || right < left + areaWidth || this.posY < top || this.posY >= areaHeight + top)) {
            int playBottom = playHeight + top;
            if (this.posY + this.height >= playBottom) {
                boolean turn = this.posX >= left && this.posX < left + areaWidth && this.posY >= top && this.posY < playBottom;
                if (!((right < left || right >= left + areaWidth || this.posY < top || this.posY >= playBottom)
                        && (this.posX >= left || right < left + areaWidth || this.posY < top || this.posY >= playBottom)
                        && (this.posX < left || this.posX >= left + areaWidth || this.posY >= top || this.posY + this.height <= playBottom)
                        && (right < left || right >= left + areaWidth || this.posY >= top || this.posY + this.height <= playBottom)
                        && (this.posX >= left || right < left + areaWidth || this.posY >= top || this.posY + this.height <= playBottom))) {
                    turn = true;
                }

                // If the top-left corner is also inside the area, reset is true below. The enemy
                // is then respawned again and this turn direction is replaced by one from
                // directionChoices.
                if (turn) {
                    this.posX = this.spawnX;
                    this.posY = this.spawnY;
                    this.direction = this.turnChoices[this.turnChooser.next()];
                }
            }

            reset = topLeftInside;
        }

        if (reset) {
            this.posX = this.spawnX;
            this.posY = this.spawnY;
            this.direction = this.directionChoices[this.pathChooser.next()];
        }

    }

    /**
     * Handles one bound per call. The enemy is clamped back onto the bound it crossed and a new
     * direction is drawn. Direction 1 checks posY against minY, 2 checks the bottom against maxY,
     * 3 checks posX against minX, and 4 checks the right edge against maxX.
     */
    public final void turn() {
        int current = this.direction;
        int next;
        if (current == this.dirLeft) {
            if (this.posY >= this.minY) {
                return;
            }

            this.posY = this.minY;
            if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirLeft) {
                return;
            }

            // If the draw repeats the current direction, one more draw is taken and used without
            // checking.
            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.dirUp) {
            if (this.posY + this.height <= this.maxY) {
                return;
            }

            this.posY = this.maxY - this.height;
            if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirUp) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.dirRight) {
            if (this.posX >= this.minX) {
                return;
            }

            this.posX = this.minX;
            if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirRight) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.dirDown) {
            if (this.posX + this.width <= this.maxX) {
                return;
            }

            this.posX = this.maxX - this.width;
            if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirDown) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.dirDownRight) {
            // Diagonals test the vertical bound first, then the horizontal one. The redraw is
            // compared with the straight direction for that bound, so 5 hitting minY compares with
            // 1.
            if (this.posY < this.minY) {
                this.posY = this.minY;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirLeft) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.posX >= this.minX) {
                    return;
                }

                this.posX = this.minX;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirRight) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else if (current == this.dirUpRight) {
            if (this.posY < this.minY) {
                this.posY = this.minY;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirLeft) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.posX + this.width <= this.maxX) {
                    return;
                }

                this.posX = this.maxX - this.width;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirDown) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else if (current == this.dirUpLeft) {
            if (this.posY + this.height > this.maxY) {
                this.posY = this.maxY - this.height;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirUp) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.posX >= this.minX) {
                    return;
                }

                this.posX = this.minX;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirRight) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else {
            // Direction 0, or any code outside 1 to 8, is left unchanged.
            if (current != this.dirDownLeft) {
                return;
            }

            if (this.posY + this.height > this.maxY) {
                this.posY = this.maxY - this.height;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirUp) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.posX + this.width <= this.maxX) {
                    return;
                }

                this.posX = this.maxX - this.width;
                if ((this.direction = this.directionChoices[this.pathChooser.next()]) != this.dirDown) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        }

        // This second draw may still equal the direction that was just replaced.
        this.direction = next;
    }
}
