package app.game;

import kotlin.jvm.internal.Intrinsics;

/**
 * Life bar animation data. Energy and the current hit or recovery animation
 * are shared by all instances.
 */

public final class LifespanData {

    public final double duration;
    public final String label;
    public final int frameCount;

    public static int frameIndex;
    public static int energy = 4;

    public static double frameElapsed;

    public static boolean attacked;
    public static boolean recovering;

    /**
     * Bit 1 sets the duration to 100 and bit 2 sets the label. Without bit 2 the label argument is
     * used, and a null one is rejected. All instances share the static animation fields.
     */
    public LifespanData(double duration, String label, int flags) {
        if ((flags & 1) != 0) duration = 100.0;
        label = (flags & 2) != 0 ? "EnemyLifespanData" : label;
        Intrinsics.checkNotNullParameter(label, "NAME");
        this.duration = duration;
        this.label = label;
        frameCount = 4;
    }

 }
