package app.game;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;
import preferences.PrefsHelper;

/**
 * Creates enemies moving horizontally, vertically and diagonally,
 * draws them with their life bars and checks them against the ego.
 **/
public final class EnemyManager
{
  public static int sLastEnemyType = 9;
  public static final Companion Companion = new Companion(null);
  /**
   * This is shared by all managers: whichever manager detected a hit last overwrites it together
   * with sLastEnemyType.
   */
  public static EnemyData sLastHitEnemy = new EnemyData(2, 0.0, 0.0, null, 14);

  public int mHitIndex;
  public int mEnemyNo;
  /**
   * This counts enemies not yet defeated and drops once per defeat.
   */
  public int mEnemyCounter;

  public final FrameAnimation mHwEnemyWalk;
  public final FrameAnimation mHwEnemyFight;
  public final int mType;
  public final EnemyLifeBar mHwEnemyLifespan;
  public final int mFrameCount;

  /**
   * All slots are allocated up front; only the first mEnemyNo are in use.
   */
  public final EnemyData[] mEnemies;
  public final int mWidth;
  public final int mHeight;
  public final int mOffsetX;
  public final int mOffsetY;
  public final int mX_HitLeft;
  public final int mX_HitRight;
  public final int mY_HitTop;
  public final int mY_HitBottom;
  public final int mCollideHeight;


  /**
   * Creates instance of all enemies.
   * <br>
   * @param aHwEnemyWalk walking animation of the enemy
   * @param aHwEnemyFight fighting animation of the enemy
   * @param aType the numeric type of the enemy
   * @param aHwEnemyLifespan the life bar images of the enemy
   * @param aFrameCount number of frames of the enemy images
   * @param aMaxEnemy maximum number of enemy instances
   * @param aSpeed enemy speed, in pixels per mTimeUnit
   * @param aDefaultMask bit 0x10 defaults aFrameCount to 2, bit 0x20 defaults aMaxEnemy to 80,
   *                     bit 0x40 defaults aSpeed to {@link Constants#defaultEnemySpeed}
   */
  public EnemyManager(FrameAnimation aHwEnemyWalk, FrameAnimation aHwEnemyFight, int aType, EnemyLifeBar aHwEnemyLifespan,
                      int aFrameCount, int aMaxEnemy, double aSpeed, int aDefaultMask) {
    if ((aDefaultMask & 0x20) != 0) {
      aMaxEnemy = 80;
    }
    if ((aDefaultMask & 0x40) != 0) {
      aSpeed = Constants.defaultEnemySpeed;
    }
    mHwEnemyWalk = aHwEnemyWalk;
    mHwEnemyFight = aHwEnemyFight;
    mType = aType;
    mHwEnemyLifespan = aHwEnemyLifespan;
    mFrameCount = (aDefaultMask & 0x10) != 0 ? 2 : aFrameCount;
    mEnemies = new EnemyData[aMaxEnemy];
    for (int i = 0; i < aMaxEnemy; i++) {
      mEnemies[i] = new EnemyData(mFrameCount, 0.0, 0.0, null, 14);
    }

    mWidth = mHwEnemyWalk.width;
    mHeight = mHwEnemyWalk.height;
    // This centers the bar: a 40-pixel enemy with a 30-pixel bar gives an offset of 5.
    mOffsetX = (mWidth - mHwEnemyLifespan.frameWidth) / 2;
    // The bar is drawn mOffsetY above mMoveY, so lifeBarGap pixels separate its bottom from the
    // sprite's top.
    mOffsetY = Constants.lifeBarGap + mHwEnemyLifespan.frameHeight;
    // The hit box is the sprite widened by the margins, from mMoveX - mX_HitLeft to mMoveX +
    // mX_HitRight and from mMoveY - mY_HitTop to mMoveY + mY_HitBottom.
    mX_HitLeft = Constants.hitMarginLeft;
    mX_HitRight = mWidth + Constants.hitMarginRight;
    mY_HitTop = Constants.hitMarginTop;
    mY_HitBottom = Constants.hitMarginBottom + mHeight;
    // Only the height is extended for collides(); the width stays the sprite width.
    mCollideHeight = mHeight + Constants.collideMarginBottom;

    for (int i = 0; i < aMaxEnemy; i++) {
      EnemyData enemy = mEnemies[i];
      enemy.mSpeedX = aSpeed;
      enemy.mSpeedY = aSpeed;
      // Step interval and step length share one base, aSpeed. An axis moves only after mTimeUnit
      // / aSpeed of accumulated time, and then by mSpeedX or mSpeedY / mTimeUnit times that time.
      // With a mTimeUnit of 1000 and a speed of 50, a step fires after 20 ms and moves
      // round(50 / 1000 * 20) = 1 pixel. A single 45 ms frame moves round(2.25) = 2.
      enemy.mStepTimeY = enemy.mStepTimeX = enemy.mTimeUnit / aSpeed;
      // The starting direction comes from pathChooser, and reset draws it again.
      mEnemies[i].mDirection = mEnemies[i].directionChoices[mEnemies[i].pathChooser.next()];
    }
  }

  /**
   * Adds an enemy centered in the given area.
   *
  **/
  public void addEnemy(int aX, int aY, int aWidth, int aHeight) {
    // Callers must keep the number of added enemies below aMaxEnemy, the array size.
    int enemyNo = mEnemyNo;
    mEnemies[enemyNo].mLeft = aX;
    // aWidth and aHeight are the area's size, not its right and bottom coordinates.
    mEnemies[enemyNo].mRight = aX + aWidth;
    mEnemies[enemyNo].mTop = aY;
    mEnemies[enemyNo].mBottom = aY + aHeight;
    mEnemies[enemyNo].mStartX = KeyBuilder.centered(aWidth, mWidth, 2, aX);
    mEnemies[enemyNo].mStartY = KeyBuilder.centered(aHeight, mHeight, 2, aY);
    mEnemies[enemyNo].mMoveX = mEnemies[enemyNo].mStartX;
    mEnemies[enemyNo].mMoveY = mEnemies[enemyNo].mStartY;
    mEnemies[enemyNo].mWidth = mWidth;
    mEnemies[enemyNo].mHeight = mHeight;

    // This is the same 500 that load uses when no frame time is stored.
    mEnemies[enemyNo].mFrameTime = 500.0;
    // The counter is set to the total, so earlier defeats are no longer counted.
    mEnemyCounter = mEnemyNo = enemyNo + 1;
  }


  /**
   * Lowers the energy of the last hit enemy and starts its life bar animation.
   **/
  public void hitEnemy() {
    // This acts on the enemy last found by checkContact or moveAndCollide; mHitIndex starts at 0.
    EnemyLifespanData lifespan = mEnemies[mHitIndex].mLifespan;
    int energy = lifespan.mEnergy;
    // Energy never drops below 0. A hit at 0 changes nothing and does not restart the bar.
    if (energy > 0) {
      lifespan.mAttacked = true;
      energy--;
      lifespan.mEnergy = energy;
      // Restarting index and time replays the attack frames from the first one.
      lifespan.mIndex = 0;
      lifespan.mTotalTime = 0.0;
    }
  }


  /**
   * Checks whether a point or a horizontal span collides with a visible enemy.
   *
   * @param aX x position to be tested
   * @param aY y position to be tested
   * @param aWidth width of the span starting at aX
   * @param aCheckSpan whether the span enclosing the enemy counts as a collision
   *
   * @return whether a collision has occurred
   **/
  public boolean collides(int aX, int aY, int aWidth, boolean aCheckSpan) {
    boolean collision = false;
    for (int i = 0; i < mEnemyNo; i++) {
      // The first part is a point test against the sprite width and mCollideHeight. The second
      // part, only with aCheckSpan, catches a span that starts left of the enemy and reaches its
      // right edge, which has no end inside the enemy. Left and top bounds are inclusive, right
      // and bottom exclusive.
      if (mEnemies[i].mIsVisible &&
          ((aX >= mEnemies[i].mMoveX && aX < mEnemies[i].mMoveX + mWidth &&
            aY >= mEnemies[i].mMoveY && aY < mEnemies[i].mMoveY + mCollideHeight) ||
           (aCheckSpan && aX < mEnemies[i].mMoveX && aX + aWidth >= mEnemies[i].mMoveX + mWidth &&
            aY >= mEnemies[i].mMoveY && aY < mEnemies[i].mMoveY + mCollideHeight))) {
        collision = true;
        break;
      }
    }
    return collision;
  }


  /**
   * Moves and draws all visible enemies inside the drawing zone.
   * <br>
   * Each enemy moves inside its own area. One that runs into the ego's box (aEgoX, aEgoY,
   * aEgoWidth, aEgoHeight) is sent back to its start.
   * <br><br>
   * @param aElapsedTime loop time
   * @param xOffset horizontal drawing offset
   * @param yOffset vertical drawing offset
   * @param aZoneWidth width of the drawing zone
   * @param aZoneHeight height of the drawing zone
   **/
  public void updateAndDraw(double aElapsedTime, int xOffset, int yOffset, int aZoneWidth, int aZoneHeight, int aEgoX, int aEgoY, int aEgoWidth, int aEgoHeight) {
    boolean visible;
    for (int i = 0; i < mEnemyNo; i++) {
      if (mEnemies[i].mIsVisible) {
        // An enemy counts as visible when at least one of its four corners lies inside the zone.
        // Enemies off screen are neither animated nor moved, so their timers pause.
        visible =
          ((mEnemies[i].mMoveX + xOffset >= 0) && (mEnemies[i].mMoveX + xOffset < aZoneWidth) &&
          (mEnemies[i].mMoveY + yOffset >= 0) && (mEnemies[i].mMoveY + yOffset < aZoneHeight)) ||
          ((mEnemies[i].mMoveX + xOffset + mEnemies[i].mWidth >= 0) && (mEnemies[i].mMoveX + xOffset + mEnemies[i].mWidth < aZoneWidth) &&
           (mEnemies[i].mMoveY + yOffset >= 0) && (mEnemies[i].mMoveY + yOffset < aZoneHeight)) ||
          ((mEnemies[i].mMoveX + xOffset >= 0) && (mEnemies[i].mMoveX + xOffset < aZoneWidth) &&
           (mEnemies[i].mMoveY + yOffset + mEnemies[i].mHeight >= 0) && (mEnemies[i].mMoveY + yOffset + mEnemies[i].mHeight < aZoneHeight)) ||
          ((mEnemies[i].mMoveX + xOffset + mEnemies[i].mWidth >= 0) && (mEnemies[i].mMoveX + xOffset + mEnemies[i].mWidth < aZoneWidth) &&
           (mEnemies[i].mMoveY + yOffset + mEnemies[i].mHeight >= 0) && (mEnemies[i].mMoveY + yOffset + mEnemies[i].mHeight < aZoneHeight));
      } else
        visible = false;

      if (visible) {
        // advance the animation frame
        // ------------------------------------------
        mEnemies[i].mTime += aElapsedTime;
        if (mEnemies[i].mFighting) {
          if (mEnemies[i].mTime > mEnemies[i].mFightFrameTime) {
            // The fight animation uses the same mFrameCount as the walk animation.
            if (++mEnemies[i].mIndex == mEnemies[i].mFrameCount) {
              // fight animation finished
              mEnemies[i].mIndex = 0;
              // Clearing mHitEgoTime and drawing a new fight delay means the ego must stay in the
              // area for a fresh delay before the next attack.
              mEnemies[i].mHitEgoTime = 0.0;
              mEnemies[i].mFighting = false;
              Constants.hitPending = true;
              mEnemies[i].mFightDelay = mEnemies[i].mFightDelays[mEnemies[i].mFightDelayChooser.next()];
              // Above or below is judged only by the enemy's top edge against aEgoY.
              if (mEnemies[i].mMoveY > aEgoY) {
                Constants.attackedFrontActive = true;
              } else {
                Constants.attackedBehindActive = true;
              }
            }
            // Subtracting instead of zeroing keeps the overshoot, so frames stay on schedule. At
            // most one frame advances per call, even when several frame times have passed.
            mEnemies[i].mTime -= mEnemies[i].mFightFrameTime;
          }
        }
        else if (mEnemies[i].mTime > mEnemies[i].mFrameTime)
        {
          if (++mEnemies[i].mIndex == mEnemies[i].mFrameCount)
          {
            mEnemies[i].mIndex = 0;
          }
          mEnemies[i].mTime -= mEnemies[i].mFrameTime;
        }
        // store the position for restoration of the previous position
        mEnemies[i].mLastMoveX = mEnemies[i].mMoveX;
        mEnemies[i].mLastMoveY = mEnemies[i].mMoveY;

        // move the enemy in its direction once the step time has elapsed
        if (mEnemies[i].mDirection == mEnemies[i].DIR_UP) {
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY - MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            // The movement timer is zeroed and its overshoot dropped. Because the step length
            // scales with all the accumulated time, a long frame gives a longer step.
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_DOWN) {
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY + MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_LEFT) {
          if ((mEnemies[i].mTimeMoveHorizontal += aElapsedTime) >= mEnemies[i].mStepTimeX) {
            mEnemies[i].mMoveX = mEnemies[i].mLastMoveX - MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_RIGHT) {
          if ((mEnemies[i].mTimeMoveHorizontal += aElapsedTime) >= mEnemies[i].mStepTimeX) {
            mEnemies[i].mMoveX = mEnemies[i].mLastMoveX + MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_UP_LEFT) {
          // Horizontal time is added before the vertical check, so both axes can step in one call,
          // each followed by its own turn and bounce. A direction change from the vertical step
          // does not stop the horizontal step in this call.
          mEnemies[i].mTimeMoveHorizontal += aElapsedTime;
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY - MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
          if (mEnemies[i].mTimeMoveHorizontal >= mEnemies[i].mStepTimeX) {
            // This builds on mMoveX rather than mLastMoveX, so it keeps whatever the vertical
            // step's bounce left in mMoveX.
            mEnemies[i].mMoveX = mEnemies[i].mMoveX - MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_UP_RIGHT) {
          mEnemies[i].mTimeMoveHorizontal += aElapsedTime;
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY - MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
          if (mEnemies[i].mTimeMoveHorizontal >= mEnemies[i].mStepTimeX) {
            mEnemies[i].mMoveX = mEnemies[i].mMoveX + MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_DOWN_LEFT) {
          mEnemies[i].mTimeMoveHorizontal += aElapsedTime;
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY + MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
          if (mEnemies[i].mTimeMoveHorizontal >= mEnemies[i].mStepTimeX) {
            mEnemies[i].mMoveX = mEnemies[i].mMoveX - MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }
        else if (mEnemies[i].mDirection == mEnemies[i].DIR_DOWN_RIGHT) {
          mEnemies[i].mTimeMoveHorizontal += aElapsedTime;
          if ((mEnemies[i].mTimeMoveVertical += aElapsedTime) >= mEnemies[i].mStepTimeY) {
            mEnemies[i].mMoveY = mEnemies[i].mLastMoveY + MathKt.roundToInt(mEnemies[i].mSpeedY / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveVertical);
            mEnemies[i].mTimeMoveVertical = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
          if (mEnemies[i].mTimeMoveHorizontal >= mEnemies[i].mStepTimeX) {
            mEnemies[i].mMoveX = mEnemies[i].mMoveX + MathKt.roundToInt(mEnemies[i].mSpeedX / mEnemies[i].mTimeUnit * mEnemies[i].mTimeMoveHorizontal);
            mEnemies[i].mTimeMoveHorizontal = 0;
            mEnemies[i].turn(); mEnemies[i].bounce(aEgoX, aEgoY, aEgoWidth, aEgoHeight);
          }
        }

        // the enemy fights once the ego has stayed in its fight area longer than the fight delay
        if (mEnemies[i].mEgoInFightArea && mEnemies[i].mHitEgoTime > mEnemies[i].mFightDelay) {
          if (!mEnemies[i].mFighting) {
            mEnemies[i].mFighting = true;
            mEnemies[i].mIndex = 0;
            mEnemies[i].mTime = 0.0;
            mEnemies[i].mTimeMoveHorizontal = 0.0;
            mEnemies[i].mTimeMoveVertical = 0.0;
          }
          // Walk frames are drawn whenever the ego has left the area, even if mFighting is still
          // set. They use the same mIndex, which then advances at the fight frame time.
          mHwEnemyFight.drawFrame(mEnemies[i].mIndex, xOffset + mEnemies[i].mMoveX, yOffset + mEnemies[i].mMoveY);
        }
        else {
          mHwEnemyWalk.drawFrame(mEnemies[i].mIndex, xOffset + mEnemies[i].mMoveX, yOffset + mEnemies[i].mMoveY);
        }

        // draw the lifespan of the enemy
        if (mEnemies[i].mLifespan.mAttacked) {
          int barX = xOffset + mEnemies[i].mMoveX + mOffsetX;
          int barY = yOffset + mEnemies[i].mMoveY - mOffsetY;
          int index = mEnemies[i].mLifespan.mIndex;
          // Only energies 0 to 3 have attack frames. Any other value draws nothing here while the
          // bar timer still runs.
          switch (mEnemies[i].mLifespan.mEnergy) {
            case 0: mHwEnemyLifespan.surface.canvas.drawBitmap(mHwEnemyLifespan.fx0Frames[index], barX, barY, null);
                    break;
            case 1: mHwEnemyLifespan.surface.canvas.drawBitmap(mHwEnemyLifespan.fx25Frames[index], barX, barY, null);
                    break;
            case 2: mHwEnemyLifespan.surface.canvas.drawBitmap(mHwEnemyLifespan.fx50Frames[index], barX, barY, null);
                    break;
            case 3: mHwEnemyLifespan.surface.canvas.drawBitmap(mHwEnemyLifespan.fx75Frames[index], barX, barY, null);
                    break;
          }
          // An enemy whose energy reached 0 stays visible until this attack animation has shown
          // mLifespan.mFrameCount frames. Only then does the next call fall through to the defeat
          // branch below.
          if ((mEnemies[i].mLifespan.mTotalTime += aElapsedTime) > mEnemies[i].mLifespan.mDuration) {
            if (++mEnemies[i].mLifespan.mIndex == mEnemies[i].mLifespan.mFrameCount) {
              mEnemies[i].mLifespan.mIndex = 0; mEnemies[i].mLifespan.mTotalTime = 0;
              mEnemies[i].mLifespan.mAttacked = false;
            } else {
              mEnemies[i].mLifespan.mTotalTime -= mEnemies[i].mLifespan.mDuration;
            }
          }
        }
        else if (mEnemies[i].mLifespan.mEnergy > 0) {
          // lifeLevels is indexed by energy itself, so it needs an entry for 4, the value reset and
          // load start with.
          mHwEnemyLifespan.surface.canvas.drawBitmap(mHwEnemyLifespan.lifeLevels[mEnemies[i].mLifespan.mEnergy],
              xOffset + mEnemies[i].mMoveX + mOffsetX, yOffset + mEnemies[i].mMoveY - mOffsetY, null);
        }
        else {
          // the enemy is defeated
          mEnemies[i].mIsVisible = false;
          // The defeat record is chosen by the kind of Constants.lastLightningEffect, not by mType.
          // Kinds other than 0 and 1 set only enemyDefeated.
          switch (KeyBuilder.ordinal(Constants.lastLightningEffect)) {
            case 0: Constants.defeatedBehindActive = true;
                    Constants.defeatedBehindX = mEnemies[i].mMoveX;
                    Constants.defeatedBehindY = mEnemies[i].mMoveY;
                    break;
            case 1: Constants.defeatedFrontActive = true;
                    Constants.defeatedFrontX = mEnemies[i].mMoveX;
                    Constants.defeatedFrontY = mEnemies[i].mMoveY;
          }
          Constants.enemyDefeated = true;
          // This runs once per enemy, because mIsVisible is now false and the enemy is skipped
          // from then on.
          --mEnemyCounter;
        }
      }
    }
  }


  /**
   * Checks hit boxes of area of enemy fight
   * and actualize wait time to fight.
   *
   * @param aX x position of the ego
   * @param aY y position of the ego
   * @param aWidth width of the ego
   * @param aElapsedTime loop time
   *
   * @return whether the ego is in the fight area of an enemy
   *
   **/
  public boolean checkContact(int aX, int aY, int aWidth, double aElapsedTime) {
    boolean fightEnemy = false;
    for (int i = 0; i < mEnemyNo; i++) {
      if (mEnemies[i].mIsVisible) {
        // This is the same two-part test as in collides(), but against the widened hit box. Only
        // the ego's single y is tested, not its height.
        fightEnemy =
           ((aX >= mEnemies[i].mMoveX - mX_HitLeft) && (aX < mEnemies[i].mMoveX + mX_HitRight) &&
          (aY >= mEnemies[i].mMoveY - mY_HitTop) && (aY < mEnemies[i].mMoveY + mY_HitBottom)) ||
           ((aX < mEnemies[i].mMoveX - mX_HitLeft) && (aX + aWidth >= mEnemies[i].mMoveX + mX_HitRight) &&
          (aY >= mEnemies[i].mMoveY - mY_HitTop) && (aY < mEnemies[i].mMoveY + mY_HitBottom));

        if (fightEnemy) {
          mHitIndex = i;
          sLastHitEnemy = mEnemies[i];
          sLastEnemyType = mType;

          mEnemies[i].mEgoInFightArea = true;
          // mHitEgoTime grows only over consecutive calls inside the area. One call outside the
          // area clears it below.
          mEnemies[i].mHitEgoTime += aElapsedTime;

          // Enemies after the first hit are not examined, so their mEgoInFightArea and mHitEgoTime
          // keep their earlier values for this call.
          break; // evaluate only the first enemy hit
        } else {
          mEnemies[i].mEgoInFightArea = false;
          mEnemies[i].mHitEgoTime = 0;
        }
      }
    }

    return fightEnemy;
  }


  /**
   * Checks collision of the ego with the hit box of an enemy.
   *
   * @param aX x position of the ego
   * @param aY y position of the ego
   * @param aWidth width of the ego
   * @param aHeight height of the ego
   * @param aVelocityX ego's last x position change
   * @param aVelocityY ego's last y position change
   *
   * @return whether a collision in the moving direction has occurred.
   *
   **/
  public boolean moveAndCollide(int aX, int aY, int aWidth, int aHeight, double aVelocityX, double aVelocityY) {
    boolean fightEnemy = false;
    for (int i = 0; i < mEnemyNo; i++) {
      if (mEnemies[i].mIsVisible) {
        // This method only reports a collision and leaves mEgoInFightArea and mHitEgoTime
        // untouched.
        fightEnemy =
           ((aX >= mEnemies[i].mMoveX - mX_HitLeft) && (aX < mEnemies[i].mMoveX + mX_HitRight) &&
          (aY >= mEnemies[i].mMoveY - mY_HitTop) && (aY < mEnemies[i].mMoveY + mY_HitBottom)) ||
           ((aX < mEnemies[i].mMoveX - mX_HitLeft) && (aX + aWidth >= mEnemies[i].mMoveX + mX_HitRight) &&
          (aY >= mEnemies[i].mMoveY - mY_HitTop) && (aY < mEnemies[i].mMoveY + mY_HitBottom));

        // This is an exact comparison: the horizontal stop rules apply only when the x change is
        // exactly 1 or -1, and any other x change falls through to the vertical rules. When no
        // rule matches, the hit-box result stands.
        if (Math.abs(aVelocityX) == 1.0) {
          if (aVelocityX < 0 && aX < mEnemies[i].mMoveX + mEnemies[i].mWidth - mX_HitLeft) {
            // stop ego at "right" corner
            fightEnemy = false;
          } else if (aVelocityX > 0 && aX > mEnemies[i].mMoveX + mX_HitRight) {
            // stop ego at "left" corner
            fightEnemy = false;
          }
        } else if (aVelocityY < 0 && (aY - aHeight < mEnemies[i].mMoveY)) {
          // stop ego at "top" corner
          fightEnemy = false;
        } else if (aVelocityY > 0 && aY > mEnemies[i].mMoveY + mEnemies[i].mHeight) {
          // stop ego at "bottom" corner
          fightEnemy = false;
        }
        if (fightEnemy) {
          mHitIndex = i;
          sLastHitEnemy = mEnemies[i];
          sLastEnemyType = mType;

          break;
        }
      }
    }

    return fightEnemy;
  }



  /**
   * Reset enemies arrays to respective start properties
   *
   **/
  public void reset() {

    // Only slots below mEnemyNo are reset; unused slots keep their constructor state.
    for (int i = 0; i < mEnemyNo; i++) {
      mEnemies[i].mMoveX = mEnemies[i].mStartX;
      mEnemies[i].mMoveY = mEnemies[i].mStartY;
      mEnemies[i].mIndex = 0;
      mEnemies[i].mTime = 0;
      mEnemies[i].mTimeMoveHorizontal = 0;
      mEnemies[i].mTimeMoveVertical = 0;
      mEnemies[i].mIsVisible = true;
      mEnemies[i].mHitEgoTime = 0;
      mEnemies[i].mEgoInFightArea = false;
      mEnemies[i].mFighting = false;
      mEnemies[i].mFightDelay = mEnemies[i].mFightDelays[mEnemies[i].mFightDelayChooser.next()];
      mEnemies[i].mDirection = mEnemies[i].directionChoices[mEnemies[i].pathChooser.next()];

      // Full energy is 4, and the attack frames cover 3 down to 0.
      mEnemies[i].mLifespan.mEnergy = 4;
      mEnemies[i].mLifespan.mIndex = 0;
      mEnemies[i].mLifespan.mTotalTime = 0;
      mEnemies[i].mLifespan.mAttacked = false;
    }
    mEnemyCounter = mEnemyNo;
  }


  /**
   * Loads all enemies from shared preferences or an internal memory placeholder.
   *
   * @param aPre base prefix to be used identifying all enemy properties
   *
   **/
  public void load(final String aPre) {
    PrefsHelper prefs = PrefsHelper.INSTANCE;
    // The stored mEnemyNo must not exceed the array size given at construction. Without stored
    // data it is 0 and no enemy is loaded.
    mEnemyNo = prefs.getInt(aPre + "mEnemyNo", 0);
    mEnemyCounter = prefs.getInt(aPre + "mEnemyCounter", 0);
    for (int i = 0; i < mEnemyNo; i++) {
      EnemyData enemy = mEnemies[i];
      enemy.mLeft = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mLeft"), 0);
      enemy.mRight = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mRight"), 0);
      enemy.mTop = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mTop"), 0);
      enemy.mBottom = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mBottom"), 0);
      enemy.mStartX = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mStartX"), 0);
      enemy.mStartY = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mStartY"), 0);
      enemy.mMoveX = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mMoveX"), 0);
      enemy.mMoveY = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mMoveY"), 0);
      enemy.mWidth = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mWidth"), 0);
      enemy.mHeight = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mHeight"), 0);
      enemy.mIndex = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mIndex"), 0);
      // The frame time is kept as a float, so a save and load round trip drops the extra precision
      // of the double.
      String frameTimeKey = KeyBuilder.prefix(aPre).append(enemy.mKeyPrefix).append(i).append("mFrameTime").toString();
      // storage mode 1 reads shared preferences, otherwise the memory placeholder
      enemy.mFrameTime = PrefsHelper.storageMode == 1
          ? prefs.getSettings().getFloat(frameTimeKey, 500.0F)
          : prefs.getSavedState().getFloat(frameTimeKey, 500.0F);
      enemy.mIsVisible = prefs.getBoolean(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mIsVisible"), true);
      // The default argument is evaluated before the lookup, so pathChooser advances on every
      // load, even when a stored direction exists.
      enemy.mDirection = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mDirection"),
          enemy.directionChoices[enemy.pathChooser.next()]);
      enemy.mEgoInFightArea = prefs.getBoolean(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mEgoInFightArea"), false);
      EnemyLifespanData lifespan = enemy.mLifespan;
      // This key starts from aPre as it stands, like the one save builds at its lifespan index.
      // Each field's key must be built the same way on both sides.
      lifespan.mIndex = prefs.getInt(KeyBuilder.key(new StringBuilder().append(aPre), lifespan.mKeyPrefix, i, "mIndex"), 0);
      lifespan.mEnergy = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(aPre), lifespan.mKeyPrefix, i, "mEnergy"), 4);
      lifespan.mAttacked = prefs.getBoolean(KeyBuilder.key(KeyBuilder.prefix(aPre), lifespan.mKeyPrefix, i, "mAttacked"), false);
    }
  }


  /**
   * Saves all enemies to shared preferences or an internal memory placeholder
   * after a game has ended or paused.
   *
   * @param aPre base prefix to be used identifying all enemy properties
   *
   **/
  public void save(final String aPre) {
    PrefsHelper prefs = PrefsHelper.INSTANCE;
    prefs.putInt(aPre + "mEnemyNo", mEnemyNo);
    prefs.putInt(aPre + "mEnemyCounter", mEnemyCounter);
    // Frame and movement timers, fight state, fight delay, hit-ego time and the bar's elapsed time
    // are not stored. Load leaves them at their current values.
    for (int i = 0; i < mEnemyNo; i++) {
      EnemyData enemy = mEnemies[i];
      // each call stores the value under the key and returns a new key starting with the prefix
      String key = KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mLeft");
      // Each line writes the previous field's value under the key built on the line before.
      // Reordering fields means moving both the name and the value.
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mLeft, aPre), enemy.mKeyPrefix, i, "mRight");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mRight, aPre), enemy.mKeyPrefix, i, "mTop");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mTop, aPre), enemy.mKeyPrefix, i, "mBottom");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mBottom, aPre), enemy.mKeyPrefix, i, "mStartX");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mStartX, aPre), enemy.mKeyPrefix, i, "mStartY");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mStartY, aPre), enemy.mKeyPrefix, i, "mMoveX");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mMoveX, aPre), enemy.mKeyPrefix, i, "mMoveY");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mMoveY, aPre), enemy.mKeyPrefix, i, "mWidth");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mWidth, aPre), enemy.mKeyPrefix, i, "mHeight");
      key = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mHeight, aPre), enemy.mKeyPrefix, i, "mIndex");
      // The last chained put writes mIndex; mFrameTime is written separately as a float.
      String frameTimeKey = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, key, enemy.mIndex, aPre), enemy.mKeyPrefix, i, "mFrameTime");
      float frameTime = (float) enemy.mFrameTime;
      // storage mode 1 writes shared preferences, otherwise the memory placeholder
      if (PrefsHelper.storageMode == 1) {
        prefs.getEditor().putFloat(frameTimeKey, frameTime);
      } else {
        prefs.getSavedState().putFloat(frameTimeKey, frameTime);
      }
      prefs.putBoolean(KeyBuilder.key(KeyBuilder.prefix(aPre), enemy.mKeyPrefix, i, "mIsVisible"), enemy.mIsVisible);
      // The inner call writes mDirection and the outer one writes mEgoInFightArea.
      prefs.putBoolean(KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
          KeyBuilder.key(new StringBuilder().append(aPre), enemy.mKeyPrefix, i, "mDirection"), enemy.mDirection, aPre),
          enemy.mKeyPrefix, i, "mEgoInFightArea"), enemy.mEgoInFightArea);
      EnemyLifespanData lifespan = enemy.mLifespan;
      String lifespanKey = KeyBuilder.key(new StringBuilder().append(aPre), lifespan.mKeyPrefix, i, "mIndex");
      lifespanKey = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, lifespanKey, lifespan.mIndex, aPre), lifespan.mKeyPrefix, i, "mEnergy");
      lifespanKey = KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs, lifespanKey, lifespan.mEnergy, aPre), lifespan.mKeyPrefix, i, "mAttacked");
      prefs.putBoolean(lifespanKey, lifespan.mAttacked);
    }
  }


  /**
   * Companion holder of the enemy manager.
   **/
  public static final class Companion {
    public Companion(DefaultConstructorMarker marker) {}
  }
}
