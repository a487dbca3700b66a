package app.game;

public final class LayoutCache {

    public final GameView screen;
    public final int itemWidth;
    public final int itemHeight;
    public final int spacingX;
    public final int spacingY;
    public final int spacingTotal;
    public int columnCount;
    public int rowCount;
    public int offsetX;
    public int offsetY;

    /**
     * Sizes are read from the border sprites once. Counts and offsets stay at 0 here.
     */
    public LayoutCache(GameView screen) {
        this.screen = screen;
        this.itemWidth = screen.borderTopHorizontalShadow.width;
        this.itemHeight = screen.borderTopHorizontal.width;
        this.spacingX = screen.borderVerticalLeft.width;
        this.spacingY = screen.borderTopHorizontal.height;
        this.spacingTotal = screen.borderVerticalLeft.height;
    }
}
