package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonState {

    public final int defaultDelay;
    public int delay;
    public int cooldown;
    public int tickCount;
    public Button button;
    public int pressTicks;
    public int holdCount;
    public int lastX;
    public int lastY;
    public int repeatTicks;
    public int releaseTicks;
    public boolean active;
    public boolean held;

    /**
     * Mask bit 2 forces the delay to 444444, and that value is also what reset restores.
     */
    public ButtonState(Button button, int delay, int mask) {
        if ((mask & 2) != 0) delay = 444444;
        Intrinsics.checkNotNullParameter(button, "mButton");
        this.button = button;
        this.defaultDelay = delay;
        this.delay = delay;
    }

    /**
     * Clears timing and press state, including the button's pressed look. cooldown, holdCount and
     * the last position are kept.
     */
    public final void reset() {
        this.delay = defaultDelay;
        this.releaseTicks = 0;
        this.pressTicks = 0;
        this.tickCount = 0;
        this.repeatTicks = 0;
        this.held = false;
        this.active = false;
        this.button.pressed = false;
    }
}
