package app.game;

/**
 * Holds the yes and no buttons of a confirmation prompt.
 */
public final class SpritePair {
    public final GameView game;
    public final Button primarySprite;
    public final Button secondarySprite;

    public SpritePair(GameView game) {
        this.game = game;

        this.primarySprite = new Button(game.yesButton, 15);
        this.secondarySprite = new Button(game.noButton, 16);
    }
}
