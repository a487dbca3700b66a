/*
 * Holds game-wide mutable state as static fields that other classes read and write directly. The
 * fields cover effect positions with their active flags, sound and event request flags, touch and
 * camera flags, and layout margins, spacings and speeds. Until something assigns them, ints are 0
 * and booleans false; lastLightningEffect is the one field given its own start value. The single
 * INSTANCE exists to reach scaleDimension, the only instance method.
 */
package app.game;

import kotlin.math.MathKt;

// Shared game state
public final class Constants {
    /**
     * Each effect keeps its position here and its on/off state in a separate flag, such as
     * lightningBehindActive, so a position is only meaningful while its flag is set.
     */
    public static int lightningBehindX;
    public static int lightningBehindY;
    public static int lightningFrontX;
    public static int lightningFrontY;
    public static int defeatedBehindX;
    public static int defeatedBehindY;
    public static int defeatedFrontX;
    public static int defeatedFrontY;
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
    public static int cellMargin;
    public static boolean tapPending;
    public static int hudMargin;
    public static boolean fighting;
    public static int hudSpacing;
    public static boolean attackReady;
    public static int upwardInset;
    public static boolean lightningBehindActive;
    public static int collideMarginBottom;
    public static boolean lightningFrontActive;
    public static int lifeBarGap;
    public static boolean defeatedBehindActive;
    public static int analyserLabelOffset;
    public static boolean defeatedFrontActive;
    public static int analyserLabelBaseline;
    public static boolean energyActive;
    /**
     * CollisionBox.configure copies these two thresholds into both of its trackers, so changing
     * them afterwards does not reach boxes that are already configured.
     */
    public static int thresholdX;
    public static boolean attackedBehindActive;
    public static int thresholdY;
    public static double bounceX;
    public static int adButtonOffset;
    public static double bounceY;
    public static int levelTitleGap;
    public static boolean attackedFrontActive;
    public static boolean coinEffectActive;
    public static boolean copyEffectActive;
    public static int levelRowSpacing;
    public static boolean gameOverEffectActive;
    public static int levelColumnSpacing;
    /**
     * SoundPlayer.playSound takes a type number and does not read these request flags, so whatever
     * consumes them must turn each one into a playSound call.
     */
    public static boolean playEnemySound;
    public static int menuTitleTop;
    public static boolean playChaliceSound;
    public static int menuTitleGap;
    public static boolean playCoinSound;
    public static int buttonSpacing;
    public static boolean playCopySound;
    public static int dialogButtonSpacing;
    public static boolean playGameOverSound;
    public static int scrollSpeed;
    public static boolean enemyDefeated;
    public static int buttonThresholdX;
    public static boolean coinCollected;
    public static int buttonThresholdY;
    public static boolean copyCollected;
    public static int hitMarginLeft;
    public static boolean egoHidden;
    public static int hitMarginRight;
    public static boolean replayRequested;
    public static int hitMarginTop;
    public static boolean chaliceTouched;
    public static int hitMarginBottom;
    public static boolean adRequested;
    public static int chaliceInsetLeft;
    public static boolean hitPending;
    public static int chaliceInsetRight;
    public static int chaliceInsetTop;
    public static int coinInsetLeft;
    public static int coinInsetRight;
    public static int coinInsetTop;
    public static int copyInsetLeft;
    public static int copyInsetRight;
    public static int copyInsetTop;
    public static int scorePanelLeft;
    public static int scorePanelMiddle;
    public static int scorePanelRight;
    public static int scoreIconGap;
    public static int scoreTextHeight;
    public static int levelIconTop;
    public static int coinIconTop;
    public static int enemyIconTop;
    public static int copyIconTop;
    public static int egoEffectOffsetY;
    public static int enemyEffectOffsetY;
    public static int moveSpeed;
    public static int defaultEnemySpeed;

    /**
     * Static access covers every field; this instance is only needed to call scaleDimension.
     */
    public static final Constants INSTANCE = new Constants();

    /**
     * Each layout is four rows of two ints, all zero when the class loads; the fields are not
     * final, so a whole array can be replaced as well as filled.
     */
    public static int[][] firstTileLayout = new int[4][2];
    public static int[][] secondTileLayout = new int[4][2];
    public static int[][] thirdTileLayout = new int[4][2];
    public static int[][] fourthTileLayout = new int[4][2];

    /**
     * Effect type (1 lightning behind, 2 lightning front) of the lightning that stopped last;
     * EffectState.stop writes it, and the ego's game-over lightning and the enemies' defeat effects
     * take the same layer. 11 matches neither.
     */
    public static int lastLightningEffect = 11;

    /**
     * Returns about two thirds of size times factor. With size 30 and factor 1 the product is
     * 19.998, and MathKt.roundToInt decides how that becomes an int.
     */
    public final int scaleDimension(float factor, float size) {
        // The float multiply runs left to right, size times 0.6666F first: size 90 and factor 2
        // give 59.994, then 119.988, which rounds to 120. A NaN product makes roundToInt throw
        // IllegalArgumentException.
        return MathKt.roundToInt(size * 0.6666F * factor);
    }
}
