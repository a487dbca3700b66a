/*
 * Describes a rectangle by its origin, width and height, with two move trackers whose thresholds
 * come from Constants. configure copies Constants.thresholdX and thresholdY at call time, so those
 * must be set before it runs. isOutside then tests points against the rectangle.
 */
package app.game;

public final class CollisionBox {
    public int halfWidth;
    public int width;
    public int height;
    public int originX;
    public int originY;
    public final MoveTracker primaryTracker;
    public final MoveTracker secondaryTracker;

    public CollisionBox() {
        this.primaryTracker = new MoveTracker(0, 0.0, 0.0, 7);
        this.secondaryTracker = new MoveTracker(0, 0.0, 0.0, 7);
    }

    public final void configure(int outerWidth, int width, int height, int originX, int originY) {
        this.primaryTracker.thresholdX = Constants.thresholdX;
        this.primaryTracker.thresholdY = Constants.thresholdY;
        this.secondaryTracker.thresholdX = Constants.thresholdX;
        this.secondaryTracker.thresholdY = Constants.thresholdY;
        // Integer division drops the remainder, so outerWidth 7 gives halfWidth 3; isOutside does
        // not use it.
        this.halfWidth = outerWidth / 2;
        this.width = width;
        this.height = height;
        this.originX = originX;
        this.originY = originY;
    }

    public final boolean isOutside(int x, int y) {
        // The origin edge counts as inside and the far edge as outside: with originX 10 and width
        // 5, x from 10 to 14 is inside and x 15 is outside.
        return x < this.originX || x >= this.originX + this.width || y < this.originY || y >= this.originY + this.height;
    }
}
