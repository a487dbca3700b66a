package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/* canvas background */
public final class Background {

    public final CanvasHolder owner;
    public final Bitmap picture;
    // the decoded background, kept unscaled so that each resize starts from it
    public final Bitmap source;
    public Bitmap background;
    public int height;
    public int width;

    /**
     * width and height stay 0 until resize runs, and the picture is only drawn onto the background
     * there.
     */
    public Background(Resources res,
                      int idBackground, int idPicture, CanvasHolder owner) {

        this.owner = owner;

        /* background */
        this.background = this.source = BitmapFactory.decodeResource(res, idBackground);

        /* picture */
        this.picture = BitmapFactory.decodeResource(res, idPicture);

    } // class constructor

    // public
    public final void resize(int bgWidth, int bgHeight) {

        /* update local */
        this.background = Bitmap.createScaledBitmap(this.source, bgWidth, bgHeight, true);
        // At the source's own size the immutable source itself comes back: draw on a copy.
        if (this.background == this.source) this.background = this.source.copy(Bitmap.Config.ARGB_8888, true);
        this.width = this.background.getWidth();
        this.height = this.background.getHeight();

        /* draw the picture centered on the background */
        Canvas canvas = new Canvas(this.background);
        // Centers the picture: an 800 px wide background with a 200 px picture gives x = 300. A
        // larger picture gets a negative offset and is clipped.
        canvas.drawBitmap(this.picture, ((this.width - this.picture.getWidth()) / 2.0F),
                ((this.height - this.picture.getHeight()) / 2.0F), null);

    } // end method resize

    public final void recycle() {

        /* cleanup */
        this.picture.recycle();
        this.source.recycle();
        this.background.recycle();

    } // end method recycle

} // end class
