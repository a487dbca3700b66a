package app.game;

public final class EnemySpriteSet {
    public final GameView assets;
    public final int buttonCount;
    public final Button topButton;
    public final Button bottomButton;

    public EnemySpriteSet(GameView game, int step, int defaultsMask) {
        int step1 = step;
        // Bit 2 of the mask selects the default step
        if ((defaultsMask & 2) != 0) {
            step1 = 2;
        }
        this.assets = game;
        this.buttonCount = step1;

        this.topButton = new Button(game.replayButton, 3);
        this.bottomButton = new Button(game.mainMenuButton, 13);
    }
}
