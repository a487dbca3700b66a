/*
 * Hands out the values 0 to size-1 in random order without repeats, then refills. Each call takes
 * a random live entry and moves the last live entry into its slot. When one entry is left, it is
 * returned without a draw, remembered in last, and the bag is reset.
 */
package app.game;

import java.util.Random;

public final class ShuffleBag {

    public final Random random;
    public final int[] order;     // current order
    public final int[] backup;    // backup order
    public final int size;

    public int remaining;       // current count
    public int last;       // value returned when the bag was last refilled

    public int current;

    public boolean refilled;

    public ShuffleBag(int size) {
        this.size = size;
        this.random = new Random();
        this.order = new int[size];
        this.backup = new int[size];
        reset();
    }

    public final int next() {
        if (remaining > 1) {
            // This compares an index with a value, which works only because reset leaves order[k]
            // equal to k.
            if (refilled) {
                refilled = false;
                int k = random.nextInt(remaining);
                // Avoid repeating the last value right after the bag is refilled
                if (k == last) {
                    // Example: last 2 gives k 1, and last 0 also gives k 1.
                    int j = last - 1;
                    k = j >= 0 ? j : 1;
                }
                current = order[k];
                order[k] = order[remaining - 1];
                remaining--;
            } else {
                int k = random.nextInt(remaining);
                current = order[k];
                order[k] = order[remaining - 1];
                remaining--;
            }
        } else {
            // With size 3, the third call lands here, returns the leftover value and refills.
            last = current = order[0];
            refilled = true;
            reset();
        }
        return current;
    }

    public final void reset() {
        remaining = size;
        for (int i = 0; i < size; i++) {
            order[i] = i;
            backup[i] = i;
        }
    }
}
