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
     * Bit 1 of defaults gives a lifespan of 100 ms, and bit 2 gives the name "EnemyLifespanData".
     * Without bit 2 the name argument is used, and a null one is rejected.
     */
    public EnemyLifespanData(double lifespanMs, String name, int defaults) {
        lifespanMs = (defaults & 1) != 0 ? (double)100 : lifespanMs;
        name = (defaults & 2) != 0 ? "EnemyLifespanData" : name;
        Intrinsics.checkNotNullParameter((Object)name, "NAME");
        this.mDuration = lifespanMs;
        this.mKeyPrefix = name;
        this.mFrameCount = 4;
        // The level starts full, at maxLevel 4.
        this.mEnergy = 4;
    }
}
