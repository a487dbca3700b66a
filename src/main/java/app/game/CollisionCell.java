/*
 * Holds one rectangle of a path and answers two questions about it: which axis a moving object
 * bounces along when it meets the rectangle, and whether the rectangle, shifted by a view offset,
 * shows in a view of a given size. PathRenderer fills the four position and size fields through
 * addPoint, then calls overlaps and offsetX/offsetY while drawing. setDirection writes its answer
 * into the shared Constants.bounceX, bounceY and bounced fields, so callers read those after the
 * call.
 */
package app.game;

/**
 * A rectangle stored as leftOffset/topOffset plus width/height. The kind switches return the same
 * field for every kind.
 */
public final class CollisionCell {
    public int leftOffset;
    public int topOffset;
    public int width;
    public int height;
    /**
     * kind picks a branch in every switch below, but each branch does the same work; PathRenderer
     * creates all of its cells with kind 0.
     */
    public final int kind;

    public CollisionCell(int kind) {
        this.kind = kind;
    }

    /**
     * Returns nothing. The result goes into the shared Constants.bounceX/Y, and Constants.bounced
     * is always set afterwards.
     */
    public void setDirection(int x, int y, double dirX, double dirY) {
        double negative = -1.0;
        // dirY is compared for exact equality with -1.0 and 1.0, so any other value, such as 0 or
        // a scaled diagonal step like 0.33, falls to the middle branch driven by dirX. x and y are
        // compared with the raw offsets, with no view offset added.
        if (dirY == -1.0) {
            // Moving up, a y above the bottom edge keeps the bounce vertical and upward; otherwise
            // it turns horizontal, with a dirX of 0 counting as negative.
            if (y < this.topOffset + this.height) {
                Constants.bounceX = 0.0;
                Constants.bounceY = negative;
            } else {
                Constants.bounceX = dirX <= 0.0 ? negative : 1.0;
                Constants.bounceY = 0.0;
            }
        } else if (dirY != 1.0) {
            if (dirX == -1.0) {
                if (x < this.leftOffset + this.width) {
                    Constants.bounceX = negative;
                    Constants.bounceY = 0.0;
                } else {
                    Constants.bounceX = 0.0;
                    Constants.bounceY = dirY <= 0.0 ? negative : 1.0;
                }
            } else if (x >= this.leftOffset) {
                Constants.bounceX = 1.0;
                Constants.bounceY = 0.0;
            } else {
                Constants.bounceX = 0.0;
                Constants.bounceY = dirY <= 0.0 ? negative : 1.0;
            }
        } else if (y >= this.topOffset) {
            Constants.bounceX = 0.0;
            Constants.bounceY = 1.0;
        } else {
            Constants.bounceX = dirX <= 0.0 ? negative : 1.0;
            Constants.bounceY = 0.0;
        }

        Constants.bounced = true;
    }

    public final int offsetX() {
        switch (this.kind) {
            case 0:
                return this.leftOffset;
            default:
                return this.leftOffset;
        }
    }

    public final int offsetY() {
        switch (this.kind) {
            case 0:
                return this.topOffset;
            default:
                return this.topOffset;
        }
    }

    /**
     * True when any corner of the offset rectangle lies in [0, viewWidth) x [0, viewHeight), or
     * when the cell covers the view along an axis. For example, with offsetX -10, leftOffset 0 and
     * width 20 in a view 100 wide, left is -10 and right is 10, so a top inside the view is enough.
     */
    public final boolean overlaps(int offsetX, int offsetY, int viewWidth, int viewHeight) {
        // Starts true so each early return reports visible; only the spanning test below can clear
        // it.
        boolean visible = true;
        switch (this.kind) {
            case 0: {
                int left = offsetX + this.leftOffset;
                if (left >= 0 && left < viewWidth) {
                    int top = this.topOffset + offsetY;
                    if (top >= 0 && top < viewHeight) {
                        return visible;
                    }
                }

                // right is derived from left only after the first corner test fails; both bottom
                // tests reuse it.
                int right = this.width + left;
                if (right >= 0 && right < viewWidth) {
                    int top = this.topOffset + offsetY;
                    if (top >= 0 && top < viewHeight) {
                        return visible;
                    }
                }

                if (left >= 0 && left < viewWidth) {
                    int bottom = this.topOffset + offsetY + this.height;
                    if (bottom >= 0 && bottom < viewHeight) {
                        return visible;
                    }
                }

                if (right >= 0 && right < viewWidth) {
                    int bottom = this.topOffset + offsetY + this.height;
                    if (bottom >= 0 && bottom < viewHeight) {
                        return visible;
                    }
                }

                // the cell spans the whole view along one axis or both
                int top = offsetY + this.topOffset;
                // visible becomes false only when all five clauses hold. Each clause fails for one
                // way of spanning: a vertical span with right inside, with left inside, or with
                // both sides outside the view, and a horizontal span with bottom inside or with
                // top inside. For example, left -10, right 150 and top 20 in a 100 by 100 view
                // fail the last clause, so the cell stays visible.
                if ((top >= 0 || this.height + top < viewHeight || right < 0 || right >= viewWidth)
                        && (top >= 0 || this.height + top < viewHeight || left < 0 || left >= viewWidth)
                        && (top >= 0 || this.height + top < viewHeight || left >= 0 || right < viewWidth)
                        && (left >= 0 || right < viewWidth || this.height + top < 0 || this.height + top >= viewHeight)
                        && (left >= 0 || right < viewWidth || top < 0 || top >= viewHeight)) {
                    visible = false;
                }

                return visible;
            }
            // Any nonzero kind runs the same test as kind 0, so kind never changes the result.
            default: {
                int left = offsetX + this.leftOffset;
                if (left >= 0 && left < viewWidth) {
                    int top = this.topOffset + offsetY;
                    if (top >= 0 && top < viewHeight) {
                        return visible;
                    }
                }

                int right = this.width + left;
                if (right >= 0 && right < viewWidth) {
                    int top = this.topOffset + offsetY;
                    if (top >= 0 && top < viewHeight) {
                        return visible;
                    }
                }

                if (left >= 0 && left < viewWidth) {
                    int bottom = this.topOffset + offsetY + this.height;
                    if (bottom >= 0 && bottom < viewHeight) {
                        return visible;
                    }
                }

                if (right >= 0 && right < viewWidth) {
                    int bottom = this.topOffset + offsetY + this.height;
                    if (bottom >= 0 && bottom < viewHeight) {
                        return visible;
                    }
                }

                // the cell spans the whole view along one axis or both
                int top = offsetY + this.topOffset;
                if ((top >= 0 || this.height + top < viewHeight || right < 0 || right >= viewWidth)
                        && (top >= 0 || this.height + top < viewHeight || left < 0 || left >= viewWidth)
                        && (top >= 0 || this.height + top < viewHeight || left >= 0 || right < viewWidth)
                        && (left >= 0 || right < viewWidth || top + this.height < 0 || top + this.height >= viewHeight)
                        && (left >= 0 || right < viewWidth || top < 0 || top >= viewHeight)) {
                    visible = false;
                }

                return visible;
            }
        }
    }
}
