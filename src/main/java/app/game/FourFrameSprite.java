/*
 * Loads four bitmap resources as animation frames and draws any one of them onto the shared
 * canvas. Width and height come from the first frame alone. recycleFrames frees all four, after
 * which drawFrame must not be called.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;

public final class FourFrameSprite {

    public final int width;
    public final int height;
    public final int frameCount;
    public final Bitmap[] frames;
    public final CanvasHolder canvasHolder;

    public FourFrameSprite(Resources resources, int id1, int id2, int id3, int id4, CanvasHolder canvasHolder) {
        this.canvasHolder = canvasHolder;
        this.frameCount = 4;
        Bitmap frame1 = BitmapFactory.decodeResource(resources, id1);
        // Each decode is checked, so a missing or undecodable resource throws here rather than at
        // draw time.
        Intrinsics.checkNotNullExpressionValue(frame1, "decodeResource(res, id1)");
        Bitmap frame2 = BitmapFactory.decodeResource(resources, id2);
        Intrinsics.checkNotNullExpressionValue(frame2, "decodeResource(res, id2)");
        Bitmap frame3 = BitmapFactory.decodeResource(resources, id3);
        Intrinsics.checkNotNullExpressionValue(frame3, "decodeResource(res, id3)");
        Bitmap frame4 = BitmapFactory.decodeResource(resources, id4);
        Intrinsics.checkNotNullExpressionValue(frame4, "decodeResource(res, id4)");
        width = frame1.getWidth();
        height = frame1.getHeight();
        frames = new Bitmap[]{frame1, frame2, frame3, frame4};
    }

    public final void drawFrame(int index, int x, int y) {
        // index must be 0 to 3; the bitmap is drawn unscaled with its top left at (x, y).
        canvasHolder.canvas.drawBitmap(frames[index], x, y, null);
    }

    public final void recycleFrames() {
        for (int i = 0; i < frameCount; i++) {
            frames[i].recycle();
        }
    }
}
