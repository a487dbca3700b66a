/*
 * Holds one record of current and high scores for coins, enemies and digital copies, named "level"
 * when flag bit 1 is set.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class Slot {
    public final String name;
    public int coinsScore;
    public int coinsHighscore;
    public int enemyScore;
    public int enemyHighscore;
    public int digitalCopyScore;
    public int digitalCopyHighscore;

    public Slot(String name, int flags) {
        name = (flags & 1) != 0 ? "level" : null;
        Intrinsics.checkNotNullParameter(name, "NAME");
        this.name = name;
    }
}
