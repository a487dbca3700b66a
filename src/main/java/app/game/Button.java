/*
 * Draws one on-screen button from a ButtonView's idle or pressed image and hit-tests points
 * against its rectangle. The size is copied from the source once at construction, while x, y and
 * pressed are plain fields that the caller moves and toggles.
 */
package app.game;

import android.graphics.Bitmap;
import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;

public final class Button {

    public boolean pressed;
    public int x;
    public int y;

    public static int pressedId = 53;

    public final int width;
    public final int height;

    public int touchX;
    public int touchY;

    public final ButtonView buttonSource;
    public final int label;

    public Button(ButtonView buttonSource, int label) {
        Intrinsics.checkNotNullParameter(buttonSource, "mHwButton");
        // A label of zero is rejected.
        ParameterChecksKt.requireNonZero(label, "mLabel");
        this.buttonSource = buttonSource;
        this.label = label;
        this.width = buttonSource.width;
        this.height = buttonSource.height;
    }

    public final void draw() {
        // The source's owner must be a CanvasHolder, since both branches cast it to reach the
        // canvas; pressed picks which image is drawn with its top left at (x, y).
        if (!this.pressed) {
            ((CanvasHolder) this.buttonSource.owner).canvas.drawBitmap((Bitmap) this.buttonSource.idleImage, this.x, this.y, null);
        } else {
            ((CanvasHolder) this.buttonSource.owner).canvas.drawBitmap((Bitmap) this.buttonSource.pressedImage, this.x, this.y, null);
        }
    }

    /**
     * Half-open test against the source size. With x 100 and width 40, px 100 through 139
     * hit and 140 misses.
     */
    public final boolean contains(int px, int py) {
        return px >= this.x && px < this.x + this.width
                && py >= this.y && py < this.y + this.height;
    }
}
