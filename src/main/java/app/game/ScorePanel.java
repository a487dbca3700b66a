package app.game;

import kotlin.jvm.internal.Intrinsics;

/**
 * Four HUD icons, each with its own DigitDrawer over one shared digit sheet, so every counter
 * keeps its own origin and digit position.
 */
public final class ScorePanel {

    public final Sprite levelSprite;
    public final Sprite coinSprite;
    public final Sprite enemySprite;
    public final Sprite digitalCopySprite;

    public final DigitDrawer levelDigits;
    public final DigitDrawer coinDigits;
    public final DigitDrawer enemyDigits;
    public final DigitDrawer copyDigits;

    public int coinsScore;
    public int enemyScore;
    public int digitalCopyScore;
    public int digitalCopyHighscore;

    public final int levelIconWidth;
    public final int enemyIconWidth;
    public final int coinIconWidth;
    public final int copyIconWidth;

    public ScorePanel(Sprite levelSprite, Sprite coinSprite, Sprite enemySprite, Sprite digitalCopySprite, DigitSprites digits) {
        Intrinsics.checkNotNullParameter(levelSprite, "mHwLevel");
        Intrinsics.checkNotNullParameter(coinSprite, "mHwCoin");
        Intrinsics.checkNotNullParameter(enemySprite, "mHwEnemy");
        Intrinsics.checkNotNullParameter(digitalCopySprite, "mHwDigitalCopy");
        Intrinsics.checkNotNullParameter(digits, "mHwDigits");
        this.levelSprite = levelSprite;
        this.coinSprite = coinSprite;
        this.enemySprite = enemySprite;
        this.digitalCopySprite = digitalCopySprite;
        this.levelDigits = new DigitDrawer(digits);
        this.coinDigits = new DigitDrawer(digits);
        this.enemyDigits = new DigitDrawer(digits);
        this.copyDigits = new DigitDrawer(digits);
        // The icon width fields are read once here, so they keep the width each sprite had at
        // construction.
        this.levelIconWidth = levelSprite.width;
        this.enemyIconWidth = enemySprite.width;
        this.coinIconWidth = coinSprite.width;
        this.copyIconWidth = digitalCopySprite.width;
    }

    /**
     * The four shown counters are plain fields, so this can be called again whenever a score
     * changes. The level and both highscores of coins and enemies are not kept.
     */
    public final void update(int level, int coinsScore, int coinsHighscore, int enemyScore, int enemyHighscore, int digitalCopyScore, int digitalCopyHighscore) {
        this.coinsScore = coinsScore;
        this.enemyScore = enemyScore;
        this.digitalCopyScore = digitalCopyScore;
        this.digitalCopyHighscore = digitalCopyHighscore;
    }
}
