package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonState {

    public final int defaultPointerId;
    public int pointerId;
    public int anchorY;
    public int deltaY;
    public Button button;
    public int steps;
    public int anchorX;
    public int thresholdX;
    public int thresholdY;
    public int deltaX;
    public int handledSteps;
    public boolean dragPending;
    public boolean anchorMoved;

    /**
     * Mask bit 2 forces pointerId to 444444, and that value is also what reset restores.
     */
    public ButtonState(Button button, int pointerId, int mask) {
        if ((mask & 2) != 0) pointerId = 444444;
        Intrinsics.checkNotNullParameter(button, "mButton");
        this.button = button;
        this.defaultPointerId = pointerId;
        this.pointerId = pointerId;
    }

    /**
     * Clears the pointer, step and drag state, including the button's pressed look. anchorX, anchorY
     * and the dead zone (thresholdX, thresholdY) are kept.
     */
    public final void reset() {
        this.pointerId = defaultPointerId;
        this.handledSteps = 0;
        this.steps = 0;
        this.deltaY = 0;
        this.deltaX = 0;
        this.anchorMoved = false;
        this.dragPending = false;
        this.button.pressed = false;
    }
}
