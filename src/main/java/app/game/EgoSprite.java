/*
 * Moves the player sprite toward its home point in timed steps, keeps it inside the play area, and
 * draws its walking frames and life bar each frame. load runs first, then layout, which turns any
 * notSet position into home and sets the step thresholds that move depends on. move takes steps
 * only while the Constants camera-lock flags are set, and settleX/settleY clear those flags once
 * home is reached. walk and animate pick a frame set and then call drawLifeBar, which consumes
 * one-shot hit and chalice flags and updates the energy and animation fields that LifespanData
 * holds statically for all instances.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import preferences.ParameterChecksKt;
import preferences.PrefsHelper;

/**
 * Player sprite: steps toward its home position, stays inside the play area,
 * draws its facing frame and its life bar, and saves its state to preferences.
 */

public final class EgoSprite {

    /**
     * Drawn for vertical facing: frames when dy is -1 and altFrames when dy is +1, both indexed by
     * frameIndex.
     */
    public final TwoFrameSprite upDownFrames;
    /**
     * Drawn for horizontal facing with the same frameIndex, so its arrays need at least frameCount
     * entries, where frameCount comes from upDownFrames.
     */
    public final TwoFrameSprite leftRightFrames;
    /**
     * Time each walking frame stays up, in the same units as the t passed to walk and animate.
     */
    public final double frameDuration;
    public final EgoLifeBar lifeBar;
    /**
     * The "no saved position" value: load falls back to it and layout swaps it for the home
     * position.
     */
    public final int notSet;
    /**
     * Divides speedX and speedY in each step, and layout divides it by the speed to get the step
     * threshold.
     */
    public final double speedScale;

    /**
     * Built with flags 3, giving a 100 ms frame duration and the "EnemyLifespanData" label used in
     * preference keys.
     */
    public final LifespanData lifespan;
    /**
     * Taken from upDownFrames alone and used as the wrap point for frameIndex on both frame sets.
     */
    public final int frameCount;
    public final int width;
    public final int height;

    /**
     * centerX/centerY are the home point set by layout, and previousX/previousY hold the position
     * before the latest step on each axis.
     */
    public int centerX, centerY, posX, posY, previousX, previousY;
    public int minX, minY;
    public int maxX, maxY;
    /**
     * Position where the current approach toward home began, used by settleX/settleY to tell when
     * home was crossed.
     */
    public int startX, startY;
    /**
     * Fractional step amounts: the dominant axis recomputes them each step, while the minor axis
     * adds to them until they round to a whole pixel.
     */
    public double subX, subY;

    public int frameIndex;
    public double frameTime;

    /**
     * Direction from the latest move call; when it changes, the fractional steps are cleared.
     */
    public double velX, velY;
    /**
     * Time gathered since the last step on each axis, compared against the matching threshold.
     */
    public double elapsedX, elapsedY;
    public double speedX, speedY;

    /**
     * Centers the life bar over the sprite: a sprite width of 64 and a bar width of 32 give 16.
     */
    public final int offsetX;
    /**
     * Lifts the life bar above the sprite by the bar height plus Constants.lifeBarGap, and
     * drawLifeBar subtracts it from y.
     */
    public final int offsetY;

    public boolean xSettling;
    public boolean ySettling;

    public double thresholdX, thresholdY;

    /**
     * Static last facing, shared by every instance, which walk and animate fall back on when
     * neither given direction is ±1; reset sets it back to 1.
     */
    public static double dirX = 1.0;
    public static double dirY = 1.0;

    public EgoSprite(TwoFrameSprite upDownFrames,
              TwoFrameSprite leftRightFrames,
              double frameDuration,
              int type,
              EgoLifeBar lifeBar,
              int notSet,
              double speedScale,
              int defaults) {
        Intrinsics.checkNotNullParameter(upDownFrames, "mHwEgoUpDown");
        Intrinsics.checkNotNullParameter(leftRightFrames, "mHwEgoLeftRight");
        // The type value is checked for being nonzero but is not stored.
        ParameterChecksKt.requireNonZero(type, "mType");
        Intrinsics.checkNotNullParameter(lifeBar, "mHwEgoLifespan");
        // Bits 0x20 and 0x40 select the default notSet value and speed scale
        if ((defaults & 0x20) != 0) notSet = 9999999;
        if ((defaults & 0x40) != 0) speedScale = 1000.0;
        this.upDownFrames = upDownFrames;
        this.leftRightFrames = leftRightFrames;
        this.frameDuration = frameDuration;
        this.lifeBar = lifeBar;
        this.notSet = notSet;
        this.speedScale = speedScale;
        this.lifespan = new LifespanData(0.0, null, 3);
        this.frameCount = upDownFrames.frameCount;
        this.width = upDownFrames.width;
        this.height = upDownFrames.height;
        this.offsetX = (width - lifeBar.frameWidth) / 2;
        this.offsetY = Constants.lifeBarGap + lifeBar.frameHeight;
    }

    public void faceX() {
        // Sets Constants.bounceX to +1 at the left bound and -1 at the right bound; elsewhere it
        // follows the sign of velX, with zero counting as -1.
        if (posX == minX) Constants.bounceX = 1.0;
        else if (posX == maxX) Constants.bounceX = -1.0;
        else Constants.bounceX = (velX <= 0.0) ? -1.0 : 1.0;
    }

    public void faceY() {
        if (posY == minY) Constants.bounceY = 1.0;
        else if (posY == maxY) Constants.bounceY = -1.0;
        else Constants.bounceY = (velY <= 0.0) ? -1.0 : 1.0;
    }

    /**
     * With speedX 500 and speedScale 1000, layout gives thresholdX = 2, so a step on the dominant
     * axis at velX 1 moves exactly 1 pixel. On the minor axis at velY 0.4, subY grows 1, then 2,
     * and round(2 × 0.4) = 1 moves a pixel and clears subY.
     */
    public void move(double t, double dx, double dy) {

        elapsedX += t;
        elapsedY += t;

        // Clearing the fractions stops a part-step gathered for the old direction from being
        // applied to the new one.
        if (velX != dx || velY != dy) {
            subX = 0;
            subY = 0;
            velX = dx;
            velY = dy;
        }

        if (Constants.cameraLockedX) {

            if (elapsedX >= thresholdX) {

                previousX = posX;

                if (Math.abs(velX) >= Math.abs(velY)) {
                    subX = speedX / speedScale * elapsedX;
                    posX += MathKt.roundToInt(subX * velX);
                    // settleX may snap posX to centerX and clear Constants.cameraLockedX, which
                    // ends X stepping.
                    settleX();
                } else if (Math.abs(velX) < Math.abs(velY)) {
                    subX += speedX / speedScale * elapsedX;
                    posX += MathKt.roundToInt(subX * velX);
                    settleX();
                    // The fraction is kept only while it has not yet produced a whole pixel, so
                    // slow minor-axis motion builds up over several steps.
                    if (Math.abs(MathKt.roundToInt(subX * velX)) >= 1)
                        subX = 0;
                }

                elapsedX = 0;

                // Clamping comes after settleX, so posX stays in minX..maxX. The X bounce is
                // zeroed, faceY recomputes the Y bounce, and Constants.bounced is raised.
                if (posX < minX || posX > maxX) {
                    posX = (posX < minX) ? minX : maxX;
                    Constants.bounceX = 0.0;
                    faceY();
                    Constants.bounced = true;
                }
            }
        } else {
            // Time is dropped while unlocked, so relocking does not trigger one oversized step.
            elapsedX = 0;
        }

        if (Constants.cameraLockedY) {

            if (elapsedY >= thresholdY) {

                previousY = posY;

                // Mirrors the X branch, with dominance judged the other way, so when |velX| equals
                // |velY| both axes recompute their fractions.
                if (Math.abs(velY) >= Math.abs(velX)) {
                    subY = speedY / speedScale * elapsedY;
                    posY += MathKt.roundToInt(subY * velY);
                    settleY();
                } else if (Math.abs(velY) < Math.abs(velX)) {
                    subY += speedY / speedScale * elapsedY;
                    posY += MathKt.roundToInt(subY * velY);
                    settleY();
                    if (Math.abs(MathKt.roundToInt(subY * velY)) >= 1)
                        subY = 0;
                }

                elapsedY = 0;

                if (posY < minY || posY > maxY) {
                    posY = (posY < minY) ? minY : maxY;
                    // As for X, except that here faceX sets the X bounce and the Y bounce is
                    // zeroed.
                    faceX();
                    Constants.bounceY = 0.0;
                    Constants.bounced = true;
                }
            }
        } else {
            elapsedY = 0;
        }
    }

    /**
     * The first call records where the approach began. Once posX reaches or passes centerX from that
     * side, the sprite snaps home and X movement stops. If it already started at home, it stops on
     * the first call.
     */
    public void settleX() {

        if (!xSettling) {
            xSettling = true;
            startX = posX;
        }

        // With startX 100 and centerX 508, a step that lands on posX 510 meets the first clause,
        // so the sprite snaps to 508.
        if ((startX <= centerX && posX >= centerX) ||
                (startX >= centerX && posX <= centerX)) {
            Constants.cameraLockedX = false;
            posX = centerX;
            xSettling = false;
        }
    }

    /**
     * Does on the Y axis what settleX does on X, clearing Constants.cameraLockedY when home is
     * reached or passed.
     */
    public void settleY() {

        if (!ySettling) {
            ySettling = true;
            startY = posY;
        }

        if ((startY <= centerY && posY >= centerY) ||
                (startY >= centerY && posY <= centerY)) {
            Constants.cameraLockedY = false;
            posY = centerY;
            ySettling = false;
        }
    }

    /**
     * Draws at the given base position instead of posX/posY. At most one frame advances per call;
     * the remainder carries over. Completing a full cycle clears Constants.fighting.
     */
    public void animate(double t, int baseX, int baseY, double dx, double dy) {
        frameTime += t;
        // Horizontal wins when both given directions are ±1. When neither is, the static dirX/dirY
        // are used, and if those are not ±1 either, only the life bar is drawn.
        if (Math.abs(dx) == 1.0) {
            drawHorizAt(baseX, baseY, dx, dy);
        } else if (Math.abs(dy) == 1.0) {
            drawVertAt(baseX, baseY, dx, dy);
        } else if (Math.abs(dirX) == 1.0) {
            dx = dirX;
            dy = dirY;
            drawHorizAt(baseX, baseY, dx, dy);
        } else if (Math.abs(dirY) == 1.0) {
            dx = dirX;
            dy = dirY;
            drawVertAt(baseX, baseY, dx, dy);
        }
        if (frameTime > frameDuration) {
            frameIndex++;
            if (frameIndex == frameCount) {
                frameIndex = 0;
                Constants.fighting = false;
            }
            frameTime -= frameDuration;
        }
        drawLifeBar(t, baseX, baseY);
    }

    public void drawHoriz(double dx, double dy) {
        // A zero dy is not stored, so the vertical facing survives horizontal moves. A dx other
        // than ±1 is stored but draws nothing.
        if (dy != 0.0) {
            dirY = dy;
        }
        dirX = dx;
        if (dx == -1.0) {
            leftRightFrames.canvasHolder.canvas.drawBitmap(leftRightFrames.frames[frameIndex], posX, posY, null);
        } else if (dx == 1.0) {
            leftRightFrames.canvasHolder.canvas.drawBitmap(leftRightFrames.altFrames[frameIndex], posX, posY, null);
        }
    }

    public void drawVert(double dx, double dy) {
        if (dx != 0.0) {
            dirX = dx;
        }
        dirY = dy;
        if (dy == -1.0) {
            upDownFrames.canvasHolder.canvas.drawBitmap(upDownFrames.frames[frameIndex], posX, posY, null);
        } else if (dy == 1.0) {
            upDownFrames.canvasHolder.canvas.drawBitmap(upDownFrames.altFrames[frameIndex], posX, posY, null);
        }
    }

    /**
     * Like drawHoriz, but draws at the given coordinates instead of posX/posY.
     */
    public void drawHorizAt(int x, int y, double dx, double dy) {
        if (dy != 0.0) {
            dirY = dy;
        }
        dirX = dx;
        if (dx == -1.0) {
            leftRightFrames.canvasHolder.canvas.drawBitmap(leftRightFrames.frames[frameIndex], x, y, null);
        } else if (dx == 1.0) {
            leftRightFrames.canvasHolder.canvas.drawBitmap(leftRightFrames.altFrames[frameIndex], x, y, null);
        }
    }

    /**
     * Like drawVert, but draws at the given coordinates instead of posX/posY.
     */
    public void drawVertAt(int x, int y, double dx, double dy) {
        if (dx != 0.0) {
            dirX = dx;
        }
        dirY = dy;
        if (dy == -1.0) {
            upDownFrames.canvasHolder.canvas.drawBitmap(upDownFrames.frames[frameIndex], x, y, null);
        } else if (dy == 1.0) {
            upDownFrames.canvasHolder.canvas.drawBitmap(upDownFrames.altFrames[frameIndex], x, y, null);
        }
    }

    public void drawLifeBar(double elapsed, int x, int y) {
            // A hit is checked before the chalice, so when both flags are set in one call, the
            // chalice flag waits for a later call. A hit at energy 0 hides the sprite and starts
            // the game-over effects instead of removing energy.
            if (Constants.hitPending) {
                Constants.hitPending = false;
                if (LifespanData.energy > 0) {
                    LifespanData.attacked = true;
                    LifespanData.energy--;
                    LifespanData.frameIndex = 0;
                    LifespanData.frameElapsed = 0.0;
                } else {
                    Constants.egoHidden = true;
                    Constants.playGameOverSound = true;
                    Constants.gameOverEffectActive = true;
                }
            } else if (Constants.chaliceTouched) {
                Constants.chaliceTouched = false;
                // Recovery starts only below full energy, and a chalice touched at energy 4 is
                // consumed with no effect.
                if (LifespanData.energy < 4) {
                    // Recovery takes over the shared frameIndex from a hit still showing.
                    LifespanData.attacked = false;
                    LifespanData.recovering = true;
                    LifespanData.frameIndex = 3;
                    LifespanData.frameElapsed = 0.0;
                }
            }

            // The hit animation steps frameIndex up once each time more than lifespan.duration
            // (100) has gathered, and it ends when frameIndex reaches lifespan.frameCount (4).
            if (LifespanData.attacked) {
                lifeBar.drawFrame(x + offsetX, y - offsetY, LifespanData.energy, LifespanData.frameIndex);
                LifespanData.frameElapsed += elapsed;
                if (LifespanData.frameElapsed > lifespan.duration) {
                    LifespanData.frameIndex++;
                    if (LifespanData.frameIndex == lifespan.frameCount)
                        LifespanData.attacked = false;
                    else LifespanData.frameElapsed -= lifespan.duration;
                }
            } else if (LifespanData.recovering) {
                lifeBar.drawFrame(x + offsetX, y - offsetY, LifespanData.energy, LifespanData.frameIndex);
                LifespanData.frameElapsed += elapsed;
                // Recovery counts frameIndex down from 3. Falling below 0 adds one energy and
                // restarts at 3, so recovering from energy 2 takes eight frame steps before
                // recovering clears at 4.
                if (LifespanData.frameElapsed > lifespan.duration) {
                    LifespanData.frameIndex--;
                    if (LifespanData.frameIndex < 0) {
                        LifespanData.energy++;
                        LifespanData.frameIndex = 3;
                        LifespanData.frameElapsed -= lifespan.duration;
                        if (LifespanData.energy == 4)
                            LifespanData.recovering = false;
                    } else LifespanData.frameElapsed -= lifespan.duration;
                }
            } else if (Constants.egoHidden) {
                // While hidden, no bar is drawn; the ordinal of the last lightning effect chooses
                // whether the behind or front lightning is placed here, and any ordinal other than
                // 0 or 1 places neither.
                int lastEffect = KeyBuilder.ordinal(Constants.lastLightningEffect);
                if (lastEffect == 0) {
                    Constants.lightningBehindActive = true;
                    Constants.lightningBehindX = x;
                    Constants.lightningBehindY = y;
                } else if (lastEffect == 1) {
                    Constants.lightningFrontActive = true;
                    Constants.lightningFrontX = x;
                    Constants.lightningFrontY = y;
                }
            } else {
                // lifeLevels is indexed by energy, which stays in 0..4, so it needs five
                // entries.
                lifeBar.surface.canvas.drawBitmap(lifeBar.lifeLevels[LifespanData.energy],
                        x + offsetX, y - offsetY, null);
            }
    }

    /**
     * Uses centerX/centerY, so it gives the home position only after layout. It also resets the
     * static facing and life state for every instance.
     */
    public void reset() {
        subX = 0;
        subY = 0;
        posX = centerX;
        posY = centerY;
        velX = 0;
        velY = 0;
        dirX = 1.0;
        dirY = 1.0;
        frameTime = 0;
        frameIndex = 0;
        elapsedX = 0;
        elapsedY = 0;
        LifespanData.energy = 4;
        LifespanData.frameIndex = 0;
        LifespanData.frameElapsed = 0.0;
        LifespanData.attacked = false;
        LifespanData.recovering = false;
    }

    /**
     * Call before layout: missing positions load as notSet, which layout then replaces with
     * home.
     */
    public void load(String prefix) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        posX = prefs.getInt(prefix + "mMoveX", notSet);
        posY = prefs.getInt(prefix + "mMoveY", notSet);
        previousX = prefs.getInt(prefix + "mLastX", notSet);
        previousY = prefs.getInt(prefix + "mLastY", notSet);
        frameIndex = prefs.getInt(prefix + "mIndex", 0);
        // Keys join the prefix, lifespan.label and the field name, the same pattern save writes,
        // and a missing energy loads as full (4).
        LifespanData.frameIndex = prefs.getInt(prefix + lifespan.label + "mIndex", 0);
        LifespanData.energy = prefs.getInt(
                KeyBuilder.prefix(prefix).append(lifespan.label).append("mEnergy").toString(), 4);
        LifespanData.attacked = prefs.getBoolean(
                KeyBuilder.prefix(prefix).append(lifespan.label).append("mAttacked").toString(), false);
        LifespanData.recovering = prefs.getBoolean(
                KeyBuilder.prefix(prefix).append(lifespan.label).append("mRecovery").toString(), false);
    }

    /**
     * Every key written here has to match a key read in load, or that value loads as its default.
     */
    public void save(String prefix) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        prefs.putInt(prefix + "mMoveX", posX);
        prefs.putInt(prefix + "mMoveY", posY);
        prefs.putInt(prefix + "mLastX", previousX);
        prefs.putInt(prefix + "mLastY", previousY);
        prefs.putInt(prefix + "mIndex", frameIndex);
        // Stores the life bar index and energy, then the attacked flag
        prefs.putBoolean(
                KeyBuilder.putIntAndPrefix(prefs,
                        KeyBuilder.putIntAndPrefix(prefs, prefix + lifespan.label + "mIndex",
                                LifespanData.frameIndex, prefix)
                                .append(lifespan.label).append("mEnergy").toString(),
                        LifespanData.energy, prefix)
                        .append(lifespan.label).append("mAttacked").toString(),
                LifespanData.attacked);
        // The recovery flag is stored under the same prefix + label + "mRecovery" key that load
        // reads.
        prefs.putBoolean(prefix + lifespan.label + "mRecovery", LifespanData.recovering);
    }

    public void layout(int screenWidth, int screenHeight, int borderWidth, int borderHeight) {
        // Centers the sprite: a screen width of 1080 and a sprite width of 64 give centerX = 508.
        centerX = screenWidth / 2 - width / 2;
        centerY = screenHeight / 2 - height / 2;
        // Only the notSet value is replaced, so a position loaded from preferences is kept.
        if (posX == notSet) posX = centerX;
        if (posY == notSet) posY = centerY;
        minX = borderWidth;
        maxX = screenWidth - borderWidth - width;
        // Adding Constants.upwardInset to borderHeight - height sets how far above the border the
        // sprite may move.
        minY = borderHeight - height + Constants.upwardInset;
        maxY = screenHeight - borderHeight - height;
        speedX = Constants.moveSpeed;
        speedY = Constants.moveSpeed;
        // A speedScale of 1000 with a moveSpeed of 500 gives a threshold of 2. A zero moveSpeed
        // gives Infinity in double division, so no step ever fires.
        thresholdX = speedScale / speedX;
        thresholdY = thresholdX;
    }

    /**
     * Unlike animate, this advances the frame before drawing, draws at posX/posY, and leaves
     * Constants.fighting alone.
     */
    public void walk(double t, double dx, double dy) {
        frameTime += t;
        if (frameTime > frameDuration) {
            frameIndex++;
            if (frameIndex == frameCount) frameIndex = 0;
            frameTime -= frameDuration;
        }
        // Chooses the frame set by the same precedence as animate.
        if (Math.abs(dx) == 1.0) {
            drawHoriz(dx, dy);
        } else if (Math.abs(dy) == 1.0) {
            drawVert(dx, dy);
        } else if (Math.abs(dirX) == 1.0) {
            dx = dirX;
            dy = dirY;
            drawHoriz(dx, dy);
        } else if (Math.abs(dirY) == 1.0) {
            dx = dirX;
            dy = dirY;
            drawVert(dx, dy);
        }
        drawLifeBar(t, posX, posY);
    }

}
