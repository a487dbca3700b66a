/*
 * Holds a fire animation's interval and a draw offset of three quarters of the sprite's size, up
 * and to the left.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class Cannon {

    public final FourFrameSprite fireSprite;
    public final double interval;

    public final int frameCount;
    public final int offsetX;
    public final int offsetY;

    public int frame;

    public double elapsed;

    public Cannon(FourFrameSprite fireSprite, double interval, int mask) {
        Intrinsics.checkNotNullParameter(fireSprite, "mHwFire");
        // Mask bit 2 overrides the interval with 50.
        if ((mask & 2) != 0) interval = 50.0d;
        this.fireSprite = fireSprite;
        this.interval = interval;
        this.frameCount = fireSprite.frameCount;
        // Example: a 40 by 20 sprite gives offsetX -30 and offsetY -15.
        this.offsetX = -MathKt.roundToInt(fireSprite.width * 0.75d);
        this.offsetY = -MathKt.roundToInt(fireSprite.height * 0.75d);
    }
}
