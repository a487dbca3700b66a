/*
 * Manages a fixed pool of collectible items that share one animated sprite. addItem fills slots in
 * order, draw animates and renders those on screen, collides finds the item under a point and
 * collect hides it. activeCount is how many slots are in use and itemCount how many of those are
 * still visible. hitIndex and the static lastHitX and lastHitY carry a hit from collides to
 * collect. save and load persist the pool through PrefsHelper under keys built from a prefix, the
 * item name and the slot index.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;
import preferences.PrefsHelper;

public final class ItemManager {

    /**
     * The single animation every item draws with; its count and size set itemFrames, width and
     * height.
     */
    public final FrameAnimation itemSprite;
    public final Item[] items; // pool of items

    /**
     * Rejected when zero; its ordinal picks which Constants insets form the hit box.
     */
    public final int type;

    /**
     * Exclusive lower edge of the hit box, measured from an item's y.
     */
    public int hitBottom;

    /**
     * Exclusive right edge of the hit box, measured from an item's x.
     */
    public int hitRight;

    public final int itemFrames;
    public final int width;
    public final int height;

    /**
     * Static, like lastHitX, so it holds the last hit across every ItemManager instance.
     */
    public static int lastHitY;

    public int activeCount;    // “live” part of the pool

    public int hitLeft;

    public int hitTop;

    public int itemCount;          // #items still visible


    // last item found by collides()
    public static int lastHitX;
    /**
     * Slot that collect hides; it starts at 0 and only collides changes it.
     */
    public int hitIndex;

    public ItemManager(FrameAnimation itemSprite, int type, int maxItems, int mask) {
        // Mask bit 4 overrides maxItems with 150 slots.
        if ((mask & 4) != 0) maxItems = 150;
        Intrinsics.checkNotNullParameter(itemSprite, "mHwItem");
        ParameterChecksKt.requireNonZero(type, "mType");
        this.itemSprite = itemSprite;
        this.type = type;
        this.itemFrames = itemSprite.count;
        // The pool never grows: addItem or load past maxItems slots throws
        // ArrayIndexOutOfBoundsException.
        this.items = new Item[maxItems];
        for (int i = 0; i < maxItems; i++) {
            // Mask 6 gives each Item a 250 frame delay and the name ItemData, so the 0.0 and null
            // passed here are ignored and every slot's save keys differ only by index.
            this.items[i] = new Item(this.itemFrames, 0.0d, null, 6);
        }
        this.width = itemSprite.width;
        this.height = itemSprite.height;
        int top;
        // Ordinals other than 3, 5 and 6 (types 4 copy, 6 chalice, 7 coin) return early with all
        // insets at 0. The hit box is then empty, so collides never matches.
        switch (KeyBuilder.ordinal(type)) {
            case 3:
                this.hitLeft = Constants.copyInsetLeft;
                // Example: width 32 and a right inset of 4 give hitRight 28.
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
        // hitBottom is the sprite height plus collideMarginBottom.
        this.hitBottom = this.height + Constants.collideMarginBottom;
    }

    /**
     * Fills the next unused slot without checking the pool size; itemCount is set to the new
     * activeCount rather than incremented.
     */
    public final void addItem(int x, int y) {
        this.items[this.activeCount].x = x;
        this.items[this.activeCount].y = y;
        this.items[this.activeCount].itemWidth = this.width;
        this.items[this.activeCount].itemHeight = this.height;
        this.itemCount = ++this.activeCount;
    }

    /**
     * Returns on the first visible item whose box [item.x+hitLeft, item.x+hitRight) by
     * [item.y+hitTop, item.y+hitBottom) holds the point (x, y). With checkSpan, a span of spanWidth
     * starting left of the box and reaching its right side also hits.
     */
    public final boolean collides(int x, int y, int spanWidth, boolean checkSpan) {
        boolean found = false;
        for (int i = 0; i < this.activeCount; i++) {
            boolean hit;
            if (this.items[i].visible) {
                Item item = this.items[i];
                // Example: with hitLeft 4, hitRight 28 and item.x 100, x from 104 to 127 hits.
                // With checkSpan, x 90 and spanWidth 40 also hit, since 90 is left of 104 and 130
                // reaches 128.
                if (x >= item.x + this.hitLeft && x < item.x + this.hitRight && y >= item.y + this.hitTop && y < item.y + this.hitBottom
                        || (checkSpan && x < item.x + this.hitLeft && x + spanWidth >= item.x + this.hitRight && y >= item.y + this.hitTop && y < item.y + this.hitBottom)) {
                    // On a miss these are left unchanged, so collect acts on the last hit.
                    hitIndex = i;
                    lastHitX = items[i].x;
                    lastHitY = items[i].y;
                    hit = true;
                } else {
                    hit = false;
                }
            } else {
                hit = false;
            }
            found = hit;
            // Returning at once means overlapping items resolve to the lowest slot.
            if (found) {
                return found;
            }
        }
        return found;
    }

    /**
     * Animates and draws the visible items whose box has at least one corner on screen; offsetX
     * and offsetY shift map coordinates to screen coordinates.
     */
    public final void draw(double dt, int offsetX, int offsetY, int screenWidth, int screenHeight) {
        for (int i = 0; i < this.activeCount; i++) {
            boolean visible;
            if (this.items[i].visible) {
                // Corners are tested top left, top right, bottom left, then bottom right, each
                // against [0, screenWidth) by [0, screenHeight). An item bigger than the screen
                // with all four corners outside is skipped.
                boolean onScreen = offsetX + this.items[i].x >= 0 && offsetX + this.items[i].x < screenWidth && offsetY + this.items[i].y >= 0 && offsetY + this.items[i].y < screenHeight;
                if (!onScreen) {
                    onScreen = offsetX + this.items[i].x + this.items[i].itemWidth >= 0 && offsetX + this.items[i].x + this.items[i].itemWidth < screenWidth && offsetY + this.items[i].y >= 0 && offsetY + this.items[i].y < screenHeight;
                    if (!onScreen) {
                        onScreen = offsetX + this.items[i].x >= 0 && offsetX + this.items[i].x < screenWidth && offsetY + this.items[i].y + this.items[i].itemHeight >= 0 && offsetY + this.items[i].y + this.items[i].itemHeight < screenHeight;
                        if (!onScreen) {
                            onScreen = offsetX + this.items[i].x + this.items[i].itemWidth >= 0 && offsetX + this.items[i].x + this.items[i].itemWidth < screenWidth && offsetY + this.items[i].y + this.items[i].itemHeight >= 0 && offsetY + this.items[i].y + this.items[i].itemHeight < screenHeight;
                        }
                    }
                }
                visible = onScreen;
            } else {
                visible = false;
            }
            if (visible) {
                // Only drawn items add dt, so off-screen items keep their frame and timer.
                double accumDelta = this.items[i].accumulator + dt;
                this.items[i].accumulator = accumDelta;
                // At most one frame advances per call: with frameDelay 250, accumulator 240 and dt
                // 30, the sum 270 moves one frame and leaves 20.
                if (accumDelta > this.items[i].frameDelay) {
                    int frame = this.items[i].frameIndex + 1;
                    this.items[i].frameIndex = frame;
                    if (frame == this.items[i].frameCount) {
                        this.items[i].frameIndex = 0;
                    }
                    this.items[i].accumulator = accumDelta - this.items[i].frameDelay;
                }
                this.itemSprite.drawFrame(this.items[i].frameIndex, offsetX + this.items[i].x, offsetY + this.items[i].y);
            }
        }
    }

    /**
     * Acts on hitIndex from the last successful collides, so it must follow one; calling it again
     * without a new hit hides the same slot and lowers itemCount again.
     */
    public final void collect() {
        this.items[hitIndex].visible = false;
        this.itemCount--;
    }

    /**
     * Only in-use slots are restored; positions and sizes are kept, and itemCount returns to
     * activeCount.
     */
    public final void reset() {
        for (int i = 0; i < this.activeCount; i++) {
            this.items[i].frameIndex = 0;
            this.items[i].accumulator = 0.0d;
            this.items[i].visible = true;
        }
        this.itemCount = this.activeCount;
    }

    /**
     * Must use the same prefix as save. Missing keys give 0 for numbers and true for visibility,
     * and an activeCount above the pool size throws.
     */
    public final void load(String prefix) {
        PrefsHelper prefs = PrefsHelper.INSTANCE;
        this.activeCount = prefs.getInt(prefix + "mCurrentItems", 0);
        this.itemCount = prefs.getInt(prefix + "mItemCounter", 0);
        for (int i = 0; i < this.activeCount; i++) {
            Item item = this.items[i];
            // Item keys combine KeyBuilder.prefix(prefix), the item name, the slot index and the
            // field name.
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
        // The two counts are written first, under the same plain keys that load reads.
        prefs.putInt(prefix + "mCurrentItems", this.activeCount);
        prefs.putInt(prefix + "mItemCounter", this.itemCount);
        for (int i = 0; i < this.activeCount; i++) {
            Item item = this.items[i];
            // Arguments run innermost first, so values are written mX, mY, mWidth, mHeight,
            // mIndex, then mIsVisible. Each putIntAndPrefix result becomes the next key's first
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
