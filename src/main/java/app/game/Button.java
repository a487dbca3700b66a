package app.game;

import android.graphics.Bitmap;
import preferences.ParameterChecksKt;
import preferences.PrefsHelper;

public final class Button {

    public boolean pressed;
    public int x;
    public int y;

    /**
     * Static, so one value is shared by every button.
     */
    public static int defaultLabelWidth = 53;

    public final int sourceWidth;
    public final int sourceHeight;

    public int width;
    public int height;

    public final ButtonView buttonSource;
    public final int label;

    public Button(ButtonView buttonSource, int label) {
        PrefsHelper.checkParameterNotNull(buttonSource, "mHwButton");
        ParameterChecksKt.requireNonZero(label, "mLabel");
        this.buttonSource = buttonSource;
        this.label = label;
        this.sourceWidth = buttonSource.width;
        this.sourceHeight = buttonSource.height;
    }

    /**
     * Uses the pressed bitmap while pressed is set. Both bitmaps are drawn unscaled at x, y.
     */
    public final void draw() {
        if (!this.pressed) {
            ((CanvasHolder) this.buttonSource.canvasHolder).canvas.drawBitmap((Bitmap) this.buttonSource.bitmap, this.x, this.y, null);
        } else {
            ((CanvasHolder) this.buttonSource.canvasHolder).canvas.drawBitmap((Bitmap) this.buttonSource.pressedBitmap, this.x, this.y, null);
        }
    }

    /**
     * Half-open test against the source size. With x 100 and sourceWidth 40, px 100 through 139
     * hit and 140 misses.
     */
    public final boolean contains(int px, int py) {
        return px >= this.x && px < this.x + this.sourceWidth
                && py >= this.y && py < this.y + this.sourceHeight;
    }
}
