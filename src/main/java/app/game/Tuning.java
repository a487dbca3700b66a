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
    public Tuning(double initialScale, double initialOffset, double initialRatio, int defaults) {
        if ((defaults & 1) != 0) initialScale = 0.1;
        if ((defaults & 2) != 0) initialOffset = -1.0;
        if ((defaults & 4) != 0) initialRatio = 1.0;
        this.slopeBias = initialScale;
        this.bounceUp = initialOffset;
        this.bounceDown = initialRatio;
        // Level starts at 1, while offsets, velocities and rotation stay at 0. For example,
        // defaults 5 replaces scale and ratio but keeps the given offset.
        this.corner = 1;
    }
}
