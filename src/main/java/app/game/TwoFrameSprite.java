/*
 * Loads two pairs of bitmap resources, frames and altFrames, sized from the first frame alone, and
 * frees all four with recycleFrames. The class has no draw method of its own.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;

public final class TwoFrameSprite {
	
	public final int width;
	public final int height;
    public final int frameCount;
    public final Bitmap[] frames;
    public final Bitmap[] altFrames;
    public final CanvasHolder canvasHolder;

	
	public TwoFrameSprite(Resources resources, int id1, int id2, int id3, int id4, CanvasHolder canvasHolder)
	{
		this.canvasHolder = canvasHolder;
        this.frameCount = 2;
        Bitmap frame1 = BitmapFactory.decodeResource(resources, id1);
        // Each decode is checked, so a missing or undecodable resource throws here.
        Intrinsics.checkNotNullExpressionValue(frame1, "decodeResource(res, id1)");
        Bitmap frame2 = BitmapFactory.decodeResource(resources, id2);
        Intrinsics.checkNotNullExpressionValue(frame2, "decodeResource(res, id2)");
        Bitmap altFrame1 = BitmapFactory.decodeResource(resources, id3);
        Intrinsics.checkNotNullExpressionValue(altFrame1, "decodeResource(res, id3)");
        Bitmap altFrame2 = BitmapFactory.decodeResource(resources, id4);
        Intrinsics.checkNotNullExpressionValue(altFrame2, "decodeResource(res, id4)");
        this.width = frame1.getWidth();
        this.height = frame1.getHeight();
        this.frames = new Bitmap[]{frame1, frame2};
        // frames holds id1 and id2, and altFrames holds id3 and id4.
        this.altFrames = new Bitmap[]{altFrame1, altFrame2};
    }
	
	/**
	 * Recycles frames and altFrames pair by pair; none of the four bitmaps may be drawn
	 * afterwards.
	 */
	public final void recycleFrames()	{	
        for (int i = 0; i < this.frameCount; i++) {
            this.frames[i].recycle();
            this.altFrames[i].recycle();
        }
    }

}
