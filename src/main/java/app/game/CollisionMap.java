package app.game;

import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;

/**
 * Holds up to 256 slope cells and tests a moving point against them. Apart from the returned hit
 * flag, every result is written to shared fields in Constants.
 */
public final class CollisionMap {
    public final LevelLayout scene;
    public final Tuning[] entries;
    public int entryCount;

    public CollisionMap(LevelLayout mHwScene) {
        Intrinsics.checkNotNullParameter(mHwScene, "mHwScene");
        this.scene = mHwScene;
        // All 256 slots are created up front and recordEntry overwrites them in place, so capacity
        // is fixed. A 257th recordEntry call throws ArrayIndexOutOfBoundsException.
        this.entries = new Tuning[256];
        for (int i = 0; i < 256; i++) {
            this.entries[i] = new Tuning(0.0d, 0.0d, 0.0d, 7);
        }
    }

    /**
     * Every recorded cell is checked, and the result is true if any cell reports contact. When
     * several cells hit, each one overwrites bounceX and bounceY, so the last hitting cell in
     * record order decides the bounce. direction must be nonzero; values 1 to 6 select the
     * edge-crossing cases below.
     */
    public final boolean blocksMove(int cx, int cy, double angle, double energy, int prevX, int prevY, int step, int direction) {
        ParameterChecksKt.requireNonZero(direction, "direction");
        boolean hit = false;
        int idx = 0;
        int i = this.entryCount;
        while (idx < i) {
            int idx2 = idx + 1;
            Tuning e = this.entries[idx];
            int ox = e.offsetX;
            int oy = e.offsetY;
            boolean entryHit = false;
            double d = cx;
            double d2 = ox;
            double d3 = e.width;
            // The cell is half-open, [ox, ox + width) by [oy, oy + height). Two cells sharing an
            // edge therefore never both claim a point on it.
            if (cx >= ox && d < d2 + d3 && cy >= oy && cy < oy + e.height) {
                // This method only ever sets the flag to true and never clears it.
                Constants.blockTouched = true;
                // height of the slope surface at this column and depth of the point below the cell top
                double t = (e.corner != 4 && e.corner != 3) ? e.slope * (d - d2) : -e.slope * (d - d2) + e.height;
                // Worked example: width 32 and height 16 give rotation 0.5. With cx - ox = 8 and
                // cy - oy = 10, t is 4 (or 12 for levels 3 and 4, which add the height) and u is 6.
                double u = e.height - (cy - oy);
                // Only results 0 to 3 are handled. For any other value, a point inside the cell
                // leaves entryHit false.
                int cap2 = KeyBuilder.ordinal(e.corner);
                if (cap2 == 0) {
                    // Last frame the point was within one step to the right of the left edge. A
                    // move of this direction then counts as striking that edge, ahead of the slope
                    // test.
                    if (direction == 3 && prevX - step < ox && prevX > ox) {
                        Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 6 && prevX - step < ox && prevX > ox) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (u >= t) {
                        // energy and angle are compared with exactly -1.0 and 1.0. Any other
                        // value, such as 0.999, skips these branches and reaches the later ones.
                        if (energy == -1.0d) {
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (energy == 1.0d) {
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else {
                                Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (angle != -1.0d) {
                            if (prevY >= oy) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = energy <= 0.0d ? -1.0d : 1.0d;
                            } else {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (prevY < oy) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (energy <= 0.0d) {
                            if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope + e.slopeBias <= 1.0d) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = e.slope + e.slopeBias;
                        } else {
                            // This evaluates to (rotation + initialScale) - 2. A sum of 1.5 gives
                            // an x component of -0.5, with y pinned at 1.
                            Constants.bounceX = (e.slope + e.slopeBias) - 1.0d + -1.0d;
                            Constants.bounceY = 1.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cap2 == 1) {
                    // This mirrors the left-edge case. The previous position was left of the right
                    // edge, and one step reaches or passes that edge.
                    if (direction == 1 && prevX < ox + d3 && prevX + step >= ox + d3) {
                        Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 5 && prevX < ox + d3 && prevX + step >= ox + d3) {
                        Constants.bounceX = -1.0d;
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (u <= t) {
                        if (energy == -1.0d) {
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (energy == 1.0d) {
                            if (prevX >= ox + d3) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = e.slope - e.slopeBias;
                            } else {
                                Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = 1.0d;
                            }
                        } else if (angle == -1.0d) {
                            if (prevX >= ox + d3) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = energy <= 0.0d ? -1.0d : 1.0d;
                            } else {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (prevY >= oy + e.height) {
                            Constants.bounceX = 1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (energy <= 0.0d) {
                            if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = -(e.slope + e.slopeBias);
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope + e.slopeBias) - 1.0d);
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope - e.slopeBias <= 1.0d) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = e.slope - e.slopeBias;
                        } else {
                            Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                            Constants.bounceY = 1.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cap2 == 2) {
                    if (direction == 4 && prevX < ox + d3 && prevX + step >= ox + d3) {
                        Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 5 && prevX < ox + d3 && prevX + step >= ox + d3) {
                        Constants.bounceX = -1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (u >= t) {
                        if (energy == -1.0d) {
                            if (prevX >= ox + d3) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = -(e.slope - e.slopeBias);
                            } else {
                                Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (energy == 1.0d) {
                            if (prevX >= ox + d3) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else {
                                Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            }
                        } else if (angle != -1.0d) {
                            if (prevY < oy) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            } else if (energy <= 0.0d) {
                                if (e.slope - e.slopeBias <= 1.0d) {
                                    Constants.bounceX = -1.0d;
                                    Constants.bounceY = -(e.slope - e.slopeBias);
                                } else {
                                    Constants.bounceX = (e.slope - e.slopeBias) - 1.0d + -1.0d;
                                    Constants.bounceY = -1.0d;
                                }
                            } else if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = e.slope + e.slopeBias;
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope + e.slopeBias) - 1.0d);
                                Constants.bounceY = 1.0d;
                            }
                        } else if (prevX >= ox + d3) {
                            Constants.bounceX = 0.0d;
                            Constants.bounceY = energy <= 0.0d ? -1.0d : 1.0d;
                        } else {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (cap2 == 3) {
                    if (direction == 2 && prevX - step < ox && prevX > ox) {
                        Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                        Constants.bounceY = 0.0d;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (direction == 6 && prevX - step < ox && prevX > ox) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    } else if (u <= t) {
                        if (energy == -1.0d) {
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = angle <= 0.0d ? -1.0d : 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (energy == 1.0d) {
                            if (prevX < ox) {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = 1.0d;
                            } else if (e.slope - e.slopeBias <= 1.0d) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = e.slope - e.slopeBias;
                            } else {
                                Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                                Constants.bounceY = 1.0d;
                            }
                        } else if (angle != -1.0d) {
                            if (prevY >= oy + e.height) {
                                Constants.bounceX = 1.0d;
                                Constants.bounceY = 0.0d;
                            } else {
                                Constants.bounceX = 0.0d;
                                Constants.bounceY = energy <= 0.0d ? -1.0d : 1.0d;
                            }
                        } else if (prevY >= oy + e.height) {
                            Constants.bounceX = -1.0d;
                            Constants.bounceY = 0.0d;
                        } else if (energy <= 0.0d) {
                            if (e.slope + e.slopeBias <= 1.0d) {
                                Constants.bounceX = -1.0d;
                                Constants.bounceY = -(e.slope + e.slopeBias);
                            } else {
                                Constants.bounceX = (e.slope + e.slopeBias) - 1.0d + -1.0d;
                                Constants.bounceY = -1.0d;
                            }
                        } else if (e.slope - e.slopeBias <= 1.0d) {
                            Constants.bounceX = 1.0d;
                            Constants.bounceY = e.slope - e.slopeBias;
                        } else {
                            Constants.bounceX = 1.0d - ((e.slope - e.slopeBias) - 1.0d);
                            Constants.bounceY = 1.0d;
                        }
                        Constants.bounced = true;
                        entryHit = true;
                    }
                }
            } else {
                // the point is outside the cell: check whether this step crosses its vertical edge
                int i2 = KeyBuilder.ordinal(e.corner);
                if (i2 == 0) {
                    // Unlike the inside branch, these checks use the current position cx. They
                    // fire only for direction 5 or 6, when the coming step crosses the cell's
                    // vertical edge within its row span.
                    if (direction == 5 && cx < ox && cx + step > ox && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = -1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (i2 == 1) {
                    if (direction == 6 && cx - step < ox + d3 && cx >= ox + d3 && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceUp;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (i2 == 2) {
                    if (direction == 6 && cx - step <= ox + d3 && cx >= ox + d3 && cy >= oy && cy < oy + e.height) {
                        Constants.bounceX = 1.0d;
                        Constants.bounceY = e.bounceDown;
                        Constants.bounced = true;
                        entryHit = true;
                    }
                } else if (i2 == 3 && direction == 5 && cx < ox && cx + step >= ox && cy >= oy && cy < oy + e.height) {
                    Constants.bounceX = -1.0d;
                    Constants.bounceY = e.bounceUp;
                    Constants.bounced = true;
                    entryHit = true;
                }
            }
            if (entryHit) {
                hit = true;
            }
            idx = idx2;
        }
        return hit;
    }

    /**
     * Only the scope and the placement come from the arguments. Cell size is always the scene's
     * triangleWidth and triangleHeight; velocityX and velocityY only position the cell inside the
     * given region. scope must be nonzero, and scopes other than 1 to 4 leave the slot's offsets
     * unchanged.
     */
    public final void recordEntry(int offsetX, int offsetY, int velocityX, int velocityY, int scope) {
        ParameterChecksKt.requireNonZero(scope, "scope");
        this.entries[this.entryCount].width = this.scene.triangleWidth;
        this.entries[this.entryCount].height = this.scene.triangleHeight;
        this.entries[this.entryCount].corner = scope;
        switch (scope) {
            case 1:
                this.entries[this.entryCount].offsetX = offsetX;
                this.entries[this.entryCount].offsetY = offsetY;
                break;
            case 2:
                // This anchors the cell at the region's far corner. offsetX 100, velocityX 64 and
                // triangleWidth 32 give 132, so the cell ends at 164, the region's right edge.
                this.entries[this.entryCount].offsetX = (offsetX + velocityX) - this.scene.triangleWidth;
                this.entries[this.entryCount].offsetY = (offsetY + velocityY) - this.scene.triangleHeight;
                break;
            case 3:
                this.entries[this.entryCount].offsetX = (offsetX + velocityX) - this.scene.triangleWidth;
                this.entries[this.entryCount].offsetY = offsetY;
                break;
            case 4:
                this.entries[this.entryCount].offsetX = offsetX;
                this.entries[this.entryCount].offsetY = (offsetY + velocityY) - this.scene.triangleHeight;
                break;
        }
        // The cast forces floating-point division, so height 16 and width 32 give 0.5 rather than
        // integer 0. A zero width yields Infinity or NaN instead of throwing.
        this.entries[this.entryCount].slope = (double) this.scene.triangleHeight / this.scene.triangleWidth;
        // The count advances only after every field is written. blocksMove reads slots up to
        // entryCount, so it never includes a partly filled slot.
        this.entryCount++;
    }
}
