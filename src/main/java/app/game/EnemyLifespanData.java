package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class EnemyLifespanData {
    public final String mKeyPrefix;
    public int mIndex;
    public double mTotalTime;
    public boolean mAttacked;
    public final int mFrameCount;
    public int mEnergy;
    public final double mDuration;

    /**
     * Bit 1 of defaults gives a frame duration of 100 ms, and bit 2 gives the name
     * "EnemyLifespanData". Without bit 2 the name argument is used, and a null one is rejected.
     */
    public EnemyLifespanData(double duration, String name, int defaults) {
        duration = (defaults & 1) != 0 ? 100.0 : duration;
        name = (defaults & 2) != 0 ? "EnemyLifespanData" : name;
        Intrinsics.checkNotNullParameter(name, "NAME");
        this.mDuration = duration;
        this.mKeyPrefix = name;
        this.mFrameCount = 4;
        // Energy starts full, at 4.
        this.mEnergy = 4;
    }
}
