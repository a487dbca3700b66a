/*
 * Holds a two-frame animation decoded from two resource ids and sized by the first frame.
 * drawFrame draws frame 0 or 1 at a position; recycleFrames frees both bitmaps, after which
 * drawing either fails.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class FrameAnimation {
    public final CanvasHolder surface;
    public final Bitmap[] frames;
    public final int width;
    public final int height;
    public final int count;

    public final void drawFrame(int frameIndex, int posX, int posY) {
        surface.canvas.drawBitmap(frames[frameIndex], posX, posY, null);
    }

    public final void recycleFrames() {
        for (int i = 0; i < count; i++) {
            frames[i].recycle();
        }
    }

    public FrameAnimation(Resources res, int id1, int id2, CanvasHolder surface) {
        this.surface = surface;
        // Fixed at 2 to match the frames array, and bounds the recycle loop.
        this.count = 2;
        Bitmap frame1 = BitmapFactory.decodeResource(res, id1);
        Bitmap frame2 = BitmapFactory.decodeResource(res, id2);

        this.width = frame1.getWidth();
        this.height = frame1.getHeight();
        this.frames = new Bitmap[]{frame1, frame2};
    }
}
