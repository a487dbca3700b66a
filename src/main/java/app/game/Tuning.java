package app.game;

public final class Tuning {
    public final double slopeBias;
    public final double bounceUp;
    public final double bounceDown;
    public int offsetX;
    public int offsetY;
    public int corner;
    public double width;
    public double height;
    public double slope;

    // Each set bit of defaults replaces the matching argument with its default value
    public Tuning(double slopeBias, double bounceUp, double bounceDown, int defaults) {
        if ((defaults & 1) != 0) slopeBias = 0.1;
        if ((defaults & 2) != 0) bounceUp = -1.0;
        if ((defaults & 4) != 0) bounceDown = 1.0;
        this.slopeBias = slopeBias;
        this.bounceUp = bounceUp;
        this.bounceDown = bounceDown;
        // corner starts at 1, while offsets, size and slope stay at 0. For example, defaults 5
        // replaces slopeBias and bounceDown but keeps the given bounceUp.
        this.corner = 1;
    }
}
