package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class JoystickLayout {

    public final Sprite joystick;
    public final int centerX;
    public final int centerY;

    public JoystickLayout(Sprite joystick) {
        Intrinsics.checkNotNullParameter(joystick, "mHwJoystick");
        this.joystick = joystick;
        // A 100 by 80 sprite gives centerX 20 and centerY -60.
        this.centerX = MathKt.roundToInt((double) joystick.width * 0.2d);
        this.centerY = -MathKt.roundToInt((double) joystick.height * 0.75d);
    }
}
