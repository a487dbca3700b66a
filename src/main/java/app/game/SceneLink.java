package app.game;

public final class SceneLink {
    public final GameView assets;
    public final int buttonCount;
    public final Button button;

    /**
     * Bit 2 of mask replaces the passed buttonCount with 2. All other mask bits are ignored.
     */
    public SceneLink(GameView host, int buttonCount, int mask) {
        if ((mask & 2) != 0) {
            buttonCount = 2;
        }
        this.assets = host;
        this.buttonCount = buttonCount;
        this.button = new Button(host.replayButton, 17);
    }
}
