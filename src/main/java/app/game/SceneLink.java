package app.game;

public final class SceneLink {
    public final GameView host;
    public final int style;
    public final Sprite label;

    /**
     * Bit 2 of mask replaces the passed style with 2. All other mask bits are ignored.
     */
    public SceneLink(GameView host, int style, int mask) {
        if ((mask & 2) != 0) {
            style = 2;
        }
        this.host = host;
        this.style = style;
        this.label = new Sprite(host.replayButton, 17);
    }
}
