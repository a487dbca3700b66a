package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class Item {

    public final int frameCount;
    public final double frameDelay;
    public int x;
    public int y;
    public int itemWidth;
    public int itemHeight;
    public int frameIndex;
    public final String name;
    public double accumulator;
    public boolean visible;


    /**
     * Mask bit 2 forces a 250 frame delay. Bit 4 supplies the name "ItemData"; without it the given
     * name is used, and a null one is rejected. Items start visible.
     */
    public Item(int frameCount, double frameDelay, String name, int mask) {
        if ((mask & 2) != 0) frameDelay = 250.0d;
        String itemName = name;
        if ((mask & 4) != 0) itemName = "ItemData";
        Intrinsics.checkNotNullParameter(itemName, "NAME");
        this.frameCount = frameCount;
        this.frameDelay = frameDelay;
        this.name = itemName;
        this.visible = true;
    }
}
