/*
 * Loads a life bar's artwork once and draws its animated effect frames onto a shared canvas. The
 * constructor decodes five static level images into lifeLevels and four frames each for the 75,
 * 50, 25 and 0 effects, reusing the slot fields as scratch while it builds each array. drawFrame
 * then picks one effect array by life level and draws one of its frames at the given position, so
 * the caller chooses frameIndex on each call.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.cybercityhero.R;

public final class EgoLifeBar {
    // Surface to draw on and the constant frame dimensions
    public final CanvasHolder surface;
    public final int frameWidth;
    public final int frameHeight;

    /**
     * The constructor reuses these as scratch, so once it returns they hold the four 0-effect
     * frames, the same objects as fx0Frames.
     */
    public Bitmap slot0, slot1, slot2, slot3;
    /**
     * Ordered from empty to full: index 0 holds the 0 image and index 4 the 100 image, five
     * entries in all.
     */
    public final Bitmap[] lifeLevels;
    public final Bitmap[] fx75Frames, fx50Frames, fx25Frames, fx0Frames;

    public EgoLifeBar(Resources res, CanvasHolder surface) {
        this.surface = surface;

        slot0 = BitmapFactory.decodeResource(res, R.drawable.ego_life0);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.ego_life25);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.ego_life50);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.ego_life75);
        Bitmap slot4 = BitmapFactory.decodeResource(res, R.drawable.ego_life100);
        lifeLevels = new Bitmap[]{slot0, slot1, slot2, slot3, slot4};

        // Reassigning the slots leaves lifeLevels intact, because its array literal already copied
        // the earlier references.
        slot0 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx75_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx75_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx75_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx75_4);
        fx75Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res,  R.drawable.ego_lifefx50_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx50_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx50_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx50_4);
        fx50Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx25_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx25_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx25_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx25_4);
        fx25Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx0_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx0_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx0_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.ego_lifefx0_4);
        fx0Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        // Frame size is taken from the first life level bitmap
        this.frameWidth = lifeLevels[0].getWidth();
        this.frameHeight = lifeLevels[0].getHeight();
    }

    /**
     * frameIndex must be 0 to 3, since each effect array has four frames, or the array access
     * throws; for example lifeLevel 2 with frameIndex 1 draws the second 50 effect frame.
     */
    public final void drawFrame(int posX, int posY, int lifeLevel, int frameIndex) {
        // Any lifeLevel outside 0 to 3, including 4 for a full bar, matches no case and draws
        // nothing.
        switch (lifeLevel) {
            case 3: // 75% life effect frames
                surface.canvas.drawBitmap(fx75Frames[frameIndex], posX, posY, null);
                break;
            case 2: // 50% life effect frames
                surface.canvas.drawBitmap(fx50Frames[frameIndex], posX, posY, null);
                break;
            case 1: // 25% life effect frames
                surface.canvas.drawBitmap(fx25Frames[frameIndex], posX, posY, null);
                break;
            case 0: // 0% life effect frames
                surface.canvas.drawBitmap(fx0Frames[frameIndex], posX, posY, null);
                break;
        }
    }
}
