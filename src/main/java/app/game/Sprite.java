package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A single bitmap whose size is read once at construction.
 */
public final class Sprite {
    // Surface to draw on
    public final CanvasHolder surface;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    /**
     * x and y default to 0 until set. draw() uses them, while draw(x, y) ignores them.
     */
    public int x;
    public int y;

    public final void draw() {
        surface.canvas.drawBitmap(bitmap, x, y, null);
    }

    public final void draw(int x, int y) {
        surface.canvas.drawBitmap(bitmap, x, y, null);
    }

    public Sprite(Resources res, int resourceId, CanvasHolder surface) {
        this.surface = surface;
        this.bitmap = BitmapFactory.decodeResource(res, resourceId);
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }
}
