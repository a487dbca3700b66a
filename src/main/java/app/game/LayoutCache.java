/*
 * Caches border sprite sizes read from a GameView for laying out a tiled frame; columns, rows,
 * width and height are plain fields left for callers to set.
 */
package app.game;

public final class LayoutCache {

    public final GameView screen;
    public final int cornerWidth;
    public final int tileWidth;
    public final int borderWidth;
    public final int borderHeight;
    public final int tileHeight;
    public int columns;
    public int rows;
    public int width;
    public int height;

    /**
     * Sizes are read from the border sprites once. Counts and map size stay at 0 here.
     */
    public LayoutCache(GameView screen) {
        this.screen = screen;
        // cornerWidth comes from the shadowed top piece, tileWidth and borderHeight from the plain
        // top piece, and borderWidth and tileHeight from the left piece.
        this.cornerWidth = screen.borderTopHorizontalShadow.width;
        this.tileWidth = screen.borderTopHorizontal.width;
        this.borderWidth = screen.borderVerticalLeft.width;
        this.borderHeight = screen.borderTopHorizontal.height;
        this.tileHeight = screen.borderVerticalLeft.height;
    }
}
