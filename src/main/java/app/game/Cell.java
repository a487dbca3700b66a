package app.game;

/** One round block of the map: its box and the centre and radius of its circle. */
public final class Cell {
    public int x;
    public int y;
    public int width;
    public int height;
    public int radius;
    public int centerX;
    public int centerY;
}
