/*
 * Holds one enemy's position, size, bounds and timers, and picks its heading from two tables
 * through ShuffleBag draws. turn keeps the enemy inside mLeft, mRight, mTop and mBottom by
 * clamping it back and drawing a new direction, while bounce sends it back to mStartX/mStartY when
 * its box overlaps a given area. Both write mDirection, a value from 1 to 8 matching the DIR_
 * constants; it is 0 until one of them sets it. The bounds, start point and size are read by both
 * methods, and nothing in this class sets them.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class EnemyData {
    public final double mFightFrameTime;
    public final double mTimeUnit;
    public final String mKeyPrefix;
    public final int mFrameCount;
    /**
     * Holds every direction constant, 1 to 8, so a draw from pathChooser can give any heading.
     */
    public final int[] directionChoices = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
    /**
     * The turn set lacks 2, 7 and 8, the three downward directions, so an enemy respawned through
     * the band in bounce always starts level or upward.
     */
    public final int[] turnChoices = new int[]{1, 3, 4, 5, 6};
    public final int DIR_DOWN_RIGHT = 8;
    public final int DIR_UP_RIGHT = 6;
    public final int DIR_UP_LEFT = 5;
    public final int DIR_DOWN_LEFT = 7;
    public final int DIR_LEFT = 3;
    public final int DIR_UP = 1;
    public final int DIR_RIGHT = 4;
    public final int DIR_DOWN = 2;
    /**
     * Four fight delays, from 2000 down to 500, picked by mFightDelayChooser.
     */
    public final double[] mFightDelays = new double[]{2000, 1500, 1000, 500};
    public int mStartX;
    public int mStartY;
    public int mMoveX;
    public int mMoveY;
    public int mWidth;
    public int mHeight;
    /**
     * Each bag is sized to the array it indexes (8 directions, 5 turns, 4 fight delays), and its
     * result is used directly as the index.
     */
    public final ShuffleBag pathChooser = new ShuffleBag(directionChoices.length);
    public final ShuffleBag turnChooser = new ShuffleBag(turnChoices.length);
    public final ShuffleBag mFightDelayChooser = new ShuffleBag(mFightDelays.length);
    public double mFightDelay;
    public double mHitEgoTime;
    public double mSpeedX;
    public double mSpeedY;
    public double mTimeMoveHorizontal;
    public double mTimeMoveVertical;
    public double mStepTimeX;
    public double mStepTimeY;
    public double mTime;
    public int mDirection;
    public int mIndex, mLastMoveX, mLastMoveY, mLeft, mRight, mTop, mBottom;
    /**
     * Defaults 3 sets bits 1 and 2, so this lifespan gets a 100 ms frame duration and the name
     * EnemyLifespanData in place of the null passed here.
     */
    public final EnemyLifespanData mLifespan = new EnemyLifespanData(0.0, null, 3);
    public boolean mFighting;
    public boolean mEgoInFightArea;
    public double mFrameTime;
    public boolean mIsVisible;

    /**
     * Bit 2 of defaults gives fightFrameTime 125, bit 4 gives timeUnit 1000, and bit 8 gives the
     * name "EnemyData". Without bit 8 the name argument is used, and a null one is rejected.
     */
    public EnemyData(int frameCount, double fightFrameTime, double timeUnit, String name, int defaults) {
        fightFrameTime = (defaults & 2) != 0 ? 125 : fightFrameTime;
        timeUnit = (defaults & 4) != 0 ? 1000 : timeUnit;
        String resolvedName;
        if ((defaults & 8) != 0) {
            resolvedName = "EnemyData";
        } else {
            resolvedName = name;
        }

        // The null check runs after the default is applied, so a null name is accepted only with
        // bit 8 set.
        Intrinsics.checkNotNullParameter(resolvedName, "NAME");
        this.mFrameCount = frameCount;
        this.mFightFrameTime = fightFrameTime;
        this.mTimeUnit = timeUnit;
        this.mKeyPrefix = resolvedName;
        this.mIsVisible = true;
        // The fight delay is drawn once here; EnemyManager draws a new one after each attack and on
        // reset.
        this.mFightDelay = this.mFightDelays[this.mFightDelayChooser.next()];
    }

    /**
     * Sends the enemy back to spawn with a fresh direction when it overlaps the given area (the
     * ego's box, passed by EnemyManager). A band of Constants.upwardInset at the area's bottom
     * triggers a spawn with a turn direction instead.
     */
    public final void bounce(int left, int top, int areaWidth, int areaHeight) {
        // playHeight trims Constants.upwardInset off the area's bottom for the band test below;
        // top 0, height 100 and inset 20 give a band starting at 80.
        int playHeight = areaHeight - Constants.upwardInset;
        boolean topLeftInside = this.mMoveX >= left && this.mMoveX < left + areaWidth && this.mMoveY >= top && this.mMoveY < top + areaHeight;
        int right = this.mMoveX + this.mWidth;
        boolean reset = true;
        // True only when none of these overlaps holds: top-right corner inside, left edge inside
        // with the box spanning the area vertically, right edge inside and spanning vertically, or
        // the box spanning horizontally with its top inside. Any one of them leaves reset true and
        // spawns with a full direction draw.
        if ((right < left || right >= left + areaWidth || this.mMoveY < top || this.mMoveY >= top + areaHeight)
                && (this.mMoveX < left || this.mMoveX >= left + areaWidth || this.mMoveY >= top || this.mMoveY + this.mHeight < top + areaHeight)
                && (right < left || right >= left + areaWidth || this.mMoveY >= top || this.mMoveY + this.mHeight < top + areaHeight)
                && (this.mMoveX >= left || right < left + areaWidth || this.mMoveY < top || this.mMoveY >= areaHeight + top)) {
            int playBottom = playHeight + top;
            // The band is checked only when the enemy's bottom is at or below playBottom; the
            // clauses below repeat the overlap tests against the trimmed height and add cases
            // where the box reaches past playBottom from above the area top.
            if (this.mMoveY + this.mHeight >= playBottom) {
                boolean turn = this.mMoveX >= left && this.mMoveX < left + areaWidth && this.mMoveY >= top && this.mMoveY < playBottom;
                if (!((right < left || right >= left + areaWidth || this.mMoveY < top || this.mMoveY >= playBottom)
                        && (this.mMoveX >= left || right < left + areaWidth || this.mMoveY < top || this.mMoveY >= playBottom)
                        && (this.mMoveX < left || this.mMoveX >= left + areaWidth || this.mMoveY >= top || this.mMoveY + this.mHeight <= playBottom)
                        && (right < left || right >= left + areaWidth || this.mMoveY >= top || this.mMoveY + this.mHeight <= playBottom)
                        && (this.mMoveX >= left || right < left + areaWidth || this.mMoveY >= top || this.mMoveY + this.mHeight <= playBottom))) {
                    // For example, area top 0, height 100, inset 20 and an enemy at x 50, y -5,
                    // width 10, height 90: no full-area test matches because its bottom, 85, is
                    // short of 100, but it passes 80 with its left edge inside, so it respawns
                    // with a turn direction.
                    turn = true;
                }

                if (turn) {
                    this.mMoveX = this.mStartX;
                    this.mMoveY = this.mStartY;
                    this.mDirection = this.turnChoices[this.turnChooser.next()];
                }
            }

            // When the top-left corner is inside, reset still runs, so a turn direction drawn just
            // above is replaced by a full draw.
            reset = topLeftInside;
        }

        if (reset) {
            this.mMoveX = this.mStartX;
            this.mMoveY = this.mStartY;
            this.mDirection = this.directionChoices[this.pathChooser.next()];
        }

    }

    /**
     * Handles one bound per call. The enemy is clamped back onto the bound it crossed and a new
     * direction is drawn. Direction 1 checks mMoveY against mTop, 2 checks the bottom against
     * mBottom, 3 checks mMoveX against mLeft, and 4 checks the right edge against mRight.
     */
    public final void turn() {
        int current = this.mDirection;
        int next;
        // Each straight branch does nothing while the enemy is within its bound. Past it, the
        // enemy is clamped onto the bound and a direction is drawn; if the draw repeats the
        // direction that hit the bound, one more draw is taken and kept unchecked. For example,
        // moving up with mMoveY -3 and mTop 0 sets mMoveY to 0, then redraws.
        if (current == this.DIR_UP) {
            if (this.mMoveY >= this.mTop) {
                return;
            }

            this.mMoveY = this.mTop;
            if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_UP) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.DIR_DOWN) {
            // The bottom and right bounds are compared with the far edge and clamping subtracts
            // the size, so a 10-high enemy with mBottom 200 stops at mMoveY 190.
            if (this.mMoveY + this.mHeight <= this.mBottom) {
                return;
            }

            this.mMoveY = this.mBottom - this.mHeight;
            if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_DOWN) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.DIR_LEFT) {
            if (this.mMoveX >= this.mLeft) {
                return;
            }

            this.mMoveX = this.mLeft;
            if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_LEFT) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.DIR_RIGHT) {
            if (this.mMoveX + this.mWidth <= this.mRight) {
                return;
            }

            this.mMoveX = this.mRight - this.mWidth;
            if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_RIGHT) {
                return;
            }

            next = this.directionChoices[this.pathChooser.next()];
        } else if (current == this.DIR_UP_LEFT) {
            // Diagonals test the vertical bound first, then the horizontal one. The redraw is
            // compared with the straight direction for that bound, so 5 hitting mTop compares with
            // 1.
            if (this.mMoveY < this.mTop) {
                this.mMoveY = this.mTop;
                // Drawing 5 again does not trigger the second draw; only 1 does, so the same
                // diagonal can come back at once.
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_UP) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.mMoveX >= this.mLeft) {
                    return;
                }

                this.mMoveX = this.mLeft;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_LEFT) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else if (current == this.DIR_UP_RIGHT) {
            if (this.mMoveY < this.mTop) {
                this.mMoveY = this.mTop;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_UP) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.mMoveX + this.mWidth <= this.mRight) {
                    return;
                }

                this.mMoveX = this.mRight - this.mWidth;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_RIGHT) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else if (current == this.DIR_DOWN_LEFT) {
            if (this.mMoveY + this.mHeight > this.mBottom) {
                this.mMoveY = this.mBottom - this.mHeight;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_DOWN) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.mMoveX >= this.mLeft) {
                    return;
                }

                this.mMoveX = this.mLeft;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_LEFT) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        } else {
            // Values outside 1 to 8, including the initial 0, leave position and direction
            // unchanged.
            if (current != this.DIR_DOWN_RIGHT) {
                return;
            }

            if (this.mMoveY + this.mHeight > this.mBottom) {
                this.mMoveY = this.mBottom - this.mHeight;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_DOWN) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            } else {
                if (this.mMoveX + this.mWidth <= this.mRight) {
                    return;
                }

                this.mMoveX = this.mRight - this.mWidth;
                if ((this.mDirection = this.directionChoices[this.pathChooser.next()]) != this.DIR_RIGHT) {
                    return;
                }

                next = this.directionChoices[this.pathChooser.next()];
            }
        }

        // Reached only after a second draw; that value is stored even if it matches the first.
        this.mDirection = next;
    }
}
