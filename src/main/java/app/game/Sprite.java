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
     * posX and posY default to 0 until set. draw uses them, while drawAt ignores them.
     */
    public int posX;
    public int posY;

    public final void draw() {
        surface.canvas.drawBitmap(bitmap, posX, posY, null);
    }

    public final void drawAt(int x, int y) {
        surface.canvas.drawBitmap(bitmap, x, y, null);
    }

    public Sprite(Resources res, int resourceId, CanvasHolder surface) {
        this.surface = surface;
        Bitmap decodedBitmap = BitmapFactory.decodeResource(res, resourceId);
        this.bitmap = decodedBitmap;
        this.width = this.bitmap.getWidth();
        this.height = this.bitmap.getHeight();
    }
}
