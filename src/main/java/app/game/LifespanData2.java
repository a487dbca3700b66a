package app.game;

import preferences.PrefsHelper;

public final class LifespanData2 {
    public final String name;
    public int hits;
    public double elapsed;
    public boolean done;
    public final int maxLevel;
    public int level;
    public final double lifespanMs;

    /**
     * Bit 1 of defaults gives a lifespan of 100 ms, and bit 2 gives the name "EnemyLifespanData".
     * The name argument is always replaced.
     */
    public LifespanData2(double lifespanMs, String name, int defaults) {
        lifespanMs = (defaults & 1) != 0 ? (double)100 : lifespanMs;
        name = (defaults & 2) != 0 ? "EnemyLifespanData" : null;
        PrefsHelper.checkParameterNotNull((Object)name, "NAME");
        this.lifespanMs = lifespanMs;
        this.name = name;
        this.maxLevel = 4;
        // The level starts full, at maxLevel 4.
        this.level = 4;
    }
}
