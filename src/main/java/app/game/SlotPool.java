package app.game;

public final class SlotPool {
    public final Slot[] slots;
    public final int size;

    /**
     * Bit 1 forces 16 slots. Every slot is created with flags 1, so each one is named "level".
     */
    public SlotPool(int size, int flags) {
        if ((flags & 1) != 0) size = 16;
        this.size = size;
        slots = new Slot[size];
        for (int i = 0; i < size; i++) {
            slots[i] = new Slot(null, 1);
        }
    }

    /**
     * index must be in 0..size-1.
     */
    public void setSlot(int index, int posX, int posY, int speed, int lifetime, int energy, int flags) {
        slots[index].posX = posX;
        slots[index].posY = posY;
        slots[index].speed = speed;
        slots[index].lifetime = lifetime;
        slots[index].energy = energy;
        slots[index].flags = flags;
    }
}
