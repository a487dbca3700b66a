/*
 * Builds a fixed array of "level" slots, sixteen when flag bit 1 is set, and overwrites one slot's
 * scores per store call.
 */
package app.game;

public final class SlotPool {
    public final Slot[] slots;
    public final int size;

    public SlotPool(int size, int flags) {
        if ((flags & 1) != 0) size = 16;
        this.size = size;
        slots = new Slot[size];
        for (int i = 0; i < size; i++) {
            slots[i] = new Slot(null, 1);
        }
    }

    /**
     * The index has to be in 0..size-1, or the array access throws, and each call replaces all six
     * score fields of that slot.
     */
    public void store(int index, int coinsScore, int coinsHighscore, int enemyScore, int enemyHighscore, int digitalCopyScore, int digitalCopyHighscore) {
        slots[index].coinsScore = coinsScore;
        slots[index].coinsHighscore = coinsHighscore;
        slots[index].enemyScore = enemyScore;
        slots[index].enemyHighscore = enemyHighscore;
        slots[index].digitalCopyScore = digitalCopyScore;
        slots[index].digitalCopyHighscore = digitalCopyHighscore;
    }
}
