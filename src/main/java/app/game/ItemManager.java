package app.game;

import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;
import preferences.PrefsHelper;

/**
 * Fixed pool. Slots below activeCount are live, and itemCount counts the live ones still visible.
 */
public final class ItemManager {

    public final FrameAnimation itemSprite;
    public final Item[] items; // pool of items

    public final int type;

    public int hitBottom;

    public int hitRight;

    public final int itemFrames;
    public final int width;
    public final int height;

    /**
     * Static, so the last hit position is shared by every ItemManager.
     */
    public static int lastHitY;

    public int activeCount;    // “live” part of the pool

    public int hitLeft;

    public int hitTop;

    public int itemCount;          // #items still visible


    // last item found by collides()
    public static int lastHitX;
    public int hitIndex;

    public ItemManager(FrameAnimation itemSprite, int type, int maxItems, int mask) {
        // Mask bit 4 forces 150 slots. The pool never grows, so adding past it throws.
        if ((mask & 4) != 0) maxItems = 150;
        Intrinsics.checkNotNullParameter(itemSprite, "mHwItem");
        ParameterChecksKt.requireNonZero(type, "mType");
        this.itemSprite = itemSprite;
        this.type = type;
        this.itemFrames = 2;
        this.items = new Item[maxItems];
        for (int i = 0; i < maxItems; i++) {
            // Mask 6 sets both Item bits: every item gets a 250 frame delay and the name
            // "ItemData", so saved keys differ only by index.
            this.items[i] = new Item(this.itemFrames, 0.0d, (String) null, 6);
        }
        this.width = itemSprite.width;
        this.height = itemSprite.height;
        int top;
        // Types other than 3, 5 and 6 return early with all insets at 0. The hit box is then
        // empty, so collides never matches.
        switch (KeyBuilder.ordinal(type)) {
            case 3:
                this.hitLeft = Constants.copyInsetLeft;
                this.hitRight = this.width - Constants.copyInsetRight;
                top = Constants.copyInsetTop;
                break;
            case 5:
                this.hitLeft = Constants.chaliceInsetLeft;
                this.hitRight = this.width - Constants.chaliceInsetRight;
                top = Constants.chaliceInsetTop;
                break;
            case 6:
                this.hitLeft = Constants.coinInsetLeft;
                this.hitRight = this.width - Constants.coinInsetRight;
                top = Constants.coinInsetTop;
                break;
            default:
                return;
        }

        this.hitTop = top;
        this.hitBottom = this.height + Constants.collideMarginBottom;
    }

    /**
     * Appends at the next free slot without touching visible or frame state, and sets itemCount to
     * the new live count.
     */
    public final void addItem(int x, int y) {
        this.items[this.activeCount].x = x;
        this.items[this.activeCount].y = y;
        this.items[this.activeCount].itemWidth = this.width;
        this.items[this.activeCount].itemHeight = this.height;
        this.itemCount = ++this.activeCount;
    }

    /**
     * Returns on the first visible item whose box [x+minX, x+maxXOffset) by [y+yOffset, y+groundY)
     * holds the car point. With aabbPass, a car starting left of the box whose far edge reaches
     * its right side also hits.
     */
    public final boolean collides(int carX, int carY, int carXOffset, boolean aabbPass) {
        boolean flag = false;
        for (int i = 0; i < this.activeCount; i++) {
            boolean z;
            if (this.items[i].visible) {
                Item item = this.items[i];
                boolean z2 = carX >= item.x + this.hitLeft && carX < item.x + this.hitRight && carY >= item.y + this.hitTop && carY < item.y + this.hitBottom
                        || (aabbPass && carX < item.x + this.hitLeft && carX + carXOffset >= item.x + this.hitRight && carY >= item.y + this.hitTop && carY < item.y + this.hitBottom);
                if (z2) {
                    // On a miss these are left unchanged, so collect acts on the last hit.
                    hitIndex = i;
                    lastHitX = items[i].x;
                    lastHitY = items[i].y;
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
            flag = z;
            if (flag) {
                return flag;
            }
        }
        return flag;
    }

    public final void draw(double dt, int worldX, int worldY, int screenWidth, int screenHeight) {
        for (int i = 0; i < this.activeCount; i++) {
            boolean z;
            if (this.items[i].visible) {
                // An item counts as on screen if any corner is inside. One larger than the screen
                // with every corner outside is skipped.
                boolean z2 = worldX + this.items[i].x >= 0 && worldX + this.items[i].x < screenWidth && worldY + this.items[i].y >= 0 && worldY + this.items[i].y < screenHeight;
                if (!z2) {
                    z2 = worldX + this.items[i].x + this.items[i].itemWidth >= 0 && worldX + this.items[i].x + this.items[i].itemWidth < screenWidth && worldY + this.items[i].y >= 0 && worldY + this.items[i].y < screenHeight;
                    if (!z2) {
                        z2 = worldX + this.items[i].x >= 0 && worldX + this.items[i].x < screenWidth && worldY + this.items[i].y + this.items[i].itemHeight >= 0 && worldY + this.items[i].y + this.items[i].itemHeight < screenHeight;
                        if (!z2) {
                            z2 = worldX + this.items[i].x + this.items[i].itemWidth >= 0 && worldX + this.items[i].x + this.items[i].itemWidth < screenWidth && worldY + this.items[i].y + this.items[i].itemHeight >= 0 && worldY + this.items[i].y + this.items[i].itemHeight < screenHeight;
                        }
                    }
                }
                z = z2;
            } else {
                z = false;
            }
            if (z) {
                // Leftover time carries over, but at most one frame advances per call. With delay
                // 250, accumulator 240 and dt 30, the total is 270: one step, 20 left.
                double accumDelta = this.items[i].accumulator + dt;
                this.items[i].accumulator = accumDelta;
                if (accumDelta > this.items[i].frameDelay) {
                    int frame = this.items[i].frameIndex + 1;
                    this.items[i].frameIndex = frame;
                    if (frame == this.items[i].frameCount) {
                        this.items[i].frameIndex = 0;
                    }
                    this.items[i].accumulator = accumDelta - this.items[i].frameDelay;
                }
                // Off-screen items are neither drawn nor animated, so they resume from the same
                // frame.
                this.itemSprite.drawFrame(this.items[i].frameIndex, worldX + this.items[i].x, worldY + this.items[i].y);
            }
        }
    }

    /**
     * hitIndex is not cleared, so a second call without a new hit hides the same item and counts
     * it down again.
     */
    public final void collect() {
        this.items[hitIndex].visible = false;
        this.itemCount--;
    }

    public final void reset() {
        for (int i = 0; i < this.activeCount; i++) {
            this.items[i].frameIndex = 0;
            this.items[i].accumulator = 0.0d;
            this.items[i].visible = true;
        }
        this.itemCount = this.activeCount;
    }

    /**
     * Keys must match save. Defaults are 0 and visible true. A saved count beyond the pool size
     * throws.
     */
    public final void load(String prefix) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        this.activeCount = prefs.getInt(prefix + "mCurrentItems", 0);
        this.itemCount = prefs.getInt(prefix + "mItemCounter", 0);
        for (int i = 0; i < this.activeCount; i++) {
            Item item = this.items[i];
            item.x = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mX"), 0);
            item.y = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mY"), 0);
            item.itemWidth = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mWidth"), 0);
            item.itemHeight = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mHeight"), 0);
            item.frameIndex = prefs.getInt(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mIndex"), 0);
            item.visible = prefs.getBoolean(KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mIsVisible"), true);
        }
    }

    public final void save(String prefix) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        prefs.putInt(prefix + "mCurrentItems", this.activeCount);
        prefs.putInt(prefix + "mItemCounter", this.itemCount);
        for (int i = 0; i < this.activeCount; i++) {
            Item item = this.items[i];
            // Arguments run innermost first, so values are written mX, mY, mWidth, mHeight,
            // mIndex, then mIsVisible. Each putIntKey result becomes the next key's first
            // argument.
            prefs.putBoolean(KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
                    KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
                    KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
                    KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
                    KeyBuilder.key(KeyBuilder.putIntAndPrefix(prefs,
                    KeyBuilder.key(KeyBuilder.prefix(prefix), item.name, i, "mX"),
                    item.x, prefix), item.name, i, "mY"),
                    item.y, prefix), item.name, i, "mWidth"),
                    item.itemWidth, prefix), item.name, i, "mHeight"),
                    item.itemHeight, prefix), item.name, i, "mIndex"),
                    item.frameIndex, prefix), item.name, i, "mIsVisible"),
                    item.visible);
        }
    }
}
