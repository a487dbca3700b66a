/*
 * Turns successive pointer positions into a per-axis step direction: track records a move only
 * once it exceeds thresholdX or thresholdY, then scales the smaller axis so the steps keep the
 * move's slope. reset returns to the default pointer and state 3, clearing Constants.touchActive
 * and gestureStarted only when the state was 1.
 */
package app.game;

import preferences.ParameterChecksKt;

public final class MoveTracker {
    public final int defaultPointerId;
    public int pointerId;
    public double deltaX;
    public double deltaY;
    public boolean dirty;
    public double stepX;
    public double stepY;
    public int lastX;
    public int lastY;
    public int changes;
    public final double positiveStep;
    public final double negativeStep;
    public int thresholdX;
    public int thresholdY;
    public int state;
    public int handled;

    public MoveTracker(int defaultPointerId, double positiveStep, double negativeStep, int defaults) {
        defaultPointerId = (defaults & 1) != 0 ? 444444 : defaultPointerId;
        positiveStep = (defaults & 2) != 0 ? 1.0 : positiveStep;
        negativeStep = (defaults & 4) != 0 ? -1.0 : negativeStep;
        this.defaultPointerId = defaultPointerId;
        this.positiveStep = positiveStep;
        this.negativeStep = negativeStep;
        this.pointerId = defaultPointerId;
        this.state = 3;
    }

    public final void reset() {
        this.pointerId = this.defaultPointerId;
        this.handled = 0;
        this.changes = 0;
        this.deltaX = 0.0;
        this.deltaY = 0.0;
        this.dirty = false;
        this.stepX = 0.0;
        this.stepY = 0.0;
        if (this.state == 1) {
            Constants.touchActive = false;
            Constants.gestureStarted = false;
        }

        this.state = 3;
    }

    public final void track(int x, int y) {
        // Small moves leave lastX/lastY in place, so a slow drag adds up until it passes a
        // threshold. An unchanged coordinate counts as not greater and takes negativeStep.
        if (Math.abs(this.lastX - x) > this.thresholdX || Math.abs(this.lastY - y) > this.thresholdY) {
            this.deltaX = Math.abs(this.lastX - x);
            this.deltaY = Math.abs(this.lastY - y);
            this.stepX = x > this.lastX ? this.positiveStep : this.negativeStep;
            this.stepY = y > this.lastY ? this.positiveStep : this.negativeStep;
            this.lastX = x;
            this.lastY = y;
            this.dirty = true;
        }

        if (this.dirty) {
            // For example, from (0, 0) to (30, 10) with steps 1 and -1: stepX is 1 and stepY is 1
            // times 10/30, about 0.33. Equal deltas scale nothing.
            if (this.deltaX > this.deltaY) {
                this.stepY *= this.deltaY / this.deltaX;
            } else if (this.deltaX < this.deltaY) {
                this.stepX *= this.deltaX / this.deltaY;
            }

            this.dirty = false;
            ++this.changes;
        }

    }

    public final void start(int state) {
        ParameterChecksKt.requireNonZero(state, "<set-?>");
        this.state = state;
    }
}
