package app.game;

public final class EnemySpriteSet {
    public final GameView game;
    public final int step;
    public final Button sprite;
    public final Button auxSprite;

    public EnemySpriteSet(GameView game, int step, int defaultsMask) {
        int step1 = step;
        // Bit 2 of the mask selects the default step
        if ((defaultsMask & 2) != 0) {
            step1 = 2;
        }
        this.game = game;
        this.step = step1;

        this.sprite = new Button(game.replayButton, 3);
        this.auxSprite = new Button(game.mainMenuButton, 13);
    }
}
