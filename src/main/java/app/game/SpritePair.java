/*
 * Pairs the game's yes and no button images into two Buttons, numbered 15 and 16.
 */
package app.game;

public final class SpritePair {
    public final GameView assets;
    public final Button leftButton;
    public final Button rightButton;

    public SpritePair(GameView game) {
        this.assets = game;

        this.leftButton = new Button(game.yesButton, 15);
        this.rightButton = new Button(game.noButton, 16);
    }
}
