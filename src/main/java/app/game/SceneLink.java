package app.game;

public final class SceneLink {
    public final GameView assets;
    public final int buttonCount;
    public final Button button;

    /**
     * Bit 2 of mask replaces the passed style with 2. All other mask bits are ignored.
     */
    public SceneLink(GameView host, int style, int mask) {
        if ((mask & 2) != 0) {
            style = 2;
        }
        this.assets = host;
        this.buttonCount = style;
        this.button = new Button(host.replayButton, 17);
    }
}
