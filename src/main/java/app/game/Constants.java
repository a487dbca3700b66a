package app.game;

import kotlin.math.MathKt;

// Shared game state
public final class Constants {
    /**
     * Every field here is static, so each holds one value shared by all code that reads it; writes
     * are seen everywhere at once.
     */
    public static int lightningX;
    public static int lightningY;
    public static int secondLightningX;
    public static int secondLightningY;
    public static int defeatedX;
    public static int defeatedY;
    public static int secondDefeatedX;
    public static int secondDefeatedY;
    public static int energyX;
    public static boolean bounced;
    public static int energyY;
    public static boolean blockTouched;
    public static int coinEffectX;
    public static boolean cameraLockedX;
    public static int coinEffectY;
    public static boolean cameraLockedY;
    public static int copyEffectX;
    public static boolean touchActive;
    public static int copyEffectY;
    public static boolean gestureStarted;
    public static int tileSize;
    public static boolean tapPending;
    public static int hudMargin;
    public static boolean fighting;
    public static int hudSpacing;
    public static boolean attackReady;
    public static int upwardInset;
    public static boolean lightningActive;
    public static int collideMarginBottom;
    public static boolean secondLightningActive;
    public static int lifeBarGap;
    public static boolean defeatedActive;
    public static int analyserLabelOffset;
    public static boolean secondDefeatedActive;
    public static int analyserLabelBaseline;
    public static boolean energyActive;
    public static int thresholdX;
    public static boolean attackedActive;
    public static int thresholdY;
    public static double bounceX;
    public static int adButtonOffset;
    public static double bounceY;
    public static int levelTitleGap;
    public static boolean secondAttackedActive;
    public static boolean coinEffectActive;
    public static boolean copyEffectActive;
    public static int levelRowSpacing;
    public static boolean gameOverEffectActive;
    public static int levelColumnSpacing;
    public static boolean playEnemySound;
    public static int menuTitleTop;
    public static boolean playChaliceSound;
    public static int menuTitleGap;
    public static boolean playCoinSound;
    public static int buttonSpacing;
    public static boolean playCopySound;
    public static int dialogButtonSpacing;
    public static boolean playExtraSound;
    public static int scrollSpan;
    public static boolean pointsGained;
    public static int animatorStartX;
    public static boolean coinCollected;
    public static int animatorStartY;
    public static boolean copyCollected;
    public static int hitMarginLeft;
    public static boolean egoHidden;
    public static int hitMarginRight;
    public static boolean replayRequested;
    public static int hitMarginTop;
    public static boolean chaliceTouched;
    public static int hitMarginBottom;
    public static boolean adRequested;
    public static int type5InsetLeft;
    public static boolean hitPending;
    public static int type5InsetRight;
    public static int type5InsetTop;
    public static int type6InsetLeft;
    public static int type6InsetRight;
    public static int type6InsetTop;
    public static int type3InsetLeft;
    public static int type3InsetRight;
    public static int type3InsetTop;
    public static int scorePanelLeft;
    public static int scorePanelMiddle;
    public static int scorePanelRight;
    public static int scoreIconGap;
    public static int scoreTextHeight;
    public static int scoreFirstTop;
    public static int scoreSecondTop;
    public static int scoreThirdTop;
    public static int scoreFourthTop;
    public static int egoEffectOffsetY;
    public static int enemyEffectOffsetY;
    public static int moveSpeed;
    public static int defaultEnemySpeed;

    /**
     * scaleDimension is an instance method, so callers reach it through this single shared object.
     */
    public static final Constants INSTANCE = new Constants();

    /**
     * Each grid is 4 rows of 2 ints, and the arrays themselves can be reassigned or changed by any
     * class.
     */
    public static int[][] firstTileLayout = new int[4][2];
    public static int[][] secondTileLayout = new int[4][2];
    public static int[][] thirdTileLayout = new int[4][2];
    public static int[][] fourthTileLayout = new int[4][2];

    /**
     * This is not final, so a write changes the size for every later reader.
     */
    public static int defaultSize = 11;

    /**
     * Returns about two thirds of size times factor. With size 30 and factor 1 the product is
     * 19.998, and MathKt.roundToInt decides how that becomes an int.
     */
    public final int scaleDimension(float factor, float size) {
        return MathKt.roundToInt(size * 0.6666F * factor);
    }
}
