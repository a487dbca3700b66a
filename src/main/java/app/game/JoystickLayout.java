/*
 * Derives a draw offset for a joystick sprite: right by a fifth of its width and up by three
 * quarters of its height.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class JoystickLayout {

    public final Sprite joystick;
    public final int offsetX;
    public final int offsetY;

    public JoystickLayout(Sprite joystick) {
        Intrinsics.checkNotNullParameter(joystick, "mHwJoystick");
        this.joystick = joystick;
        // A 100 by 80 sprite gives offsetX 20 and offsetY -60.
        this.offsetX = MathKt.roundToInt(joystick.width * 0.2d);
        this.offsetY = -MathKt.roundToInt(joystick.height * 0.75d);
    }
}
