/*
 * Builds a two-button set from the game's replay and main-menu images, numbered 3 and 13; mask bit
 * value 2 overrides buttonCount with 2, so mask 3 gives 2.
 */
package app.game;

public final class EnemySpriteSet {
    public final GameView assets;
    public final int buttonCount;
    public final Button topButton;
    public final Button bottomButton;

    public EnemySpriteSet(GameView game, int buttonCount, int defaultsMask) {
        // Bit 2 of the mask selects the default button count
        if ((defaultsMask & 2) != 0) {
            buttonCount = 2;
        }
        this.assets = game;
        this.buttonCount = buttonCount;

        this.topButton = new Button(game.replayButton, 3);
        this.bottomButton = new Button(game.mainMenuButton, 13);
    }
}
