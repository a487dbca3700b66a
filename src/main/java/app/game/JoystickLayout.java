package app.game;

import preferences.PrefsHelper;

public final class JoystickLayout {

    public final Sprite joystick;
    public final int centerX;
    public final int centerY;

    public JoystickLayout(Sprite joystick) {
        PrefsHelper.checkParameterNotNull(joystick, "mHwJoystick");
        this.joystick = joystick;
        // A 100 by 80 sprite gives centerX 20 and centerY -60.
        this.centerX = PrefsHelper.roundToInt((double) joystick.width * 0.2d);
        this.centerY = -PrefsHelper.roundToInt((double) joystick.height * 0.75d);
    }
}
