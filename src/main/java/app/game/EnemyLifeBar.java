/*
 * Loads an enemy life bar's artwork: five static level images from 0 to 100 in lifeLevels, and
 * four effect frames each for the 75, 50, 25 and 0 levels. The slot fields serve as scratch during
 * construction and end up holding the 0-effect frames. The class has no drawing method of its own;
 * it exposes the bitmaps, the surface and the frame size as public fields.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.cybercityhero.R;

public final class EnemyLifeBar {
    public final CanvasHolder surface;
    public final int frameWidth;
    public final int frameHeight;

    /**
     * After construction these refer to fx0Frames entries 0 to 3, since each block below reassigns
     * them.
     */
    public Bitmap slot0, slot1, slot2, slot3;
    public final Bitmap[] lifeLevels;
    public final Bitmap[] fx75Frames, fx50Frames, fx25Frames, fx0Frames;

    public EnemyLifeBar(Resources res, CanvasHolder surface) {
        this.surface = surface;

        slot0 = BitmapFactory.decodeResource(res, R.drawable.e_life0);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.e_life25);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.e_life50);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.e_life75);
        Bitmap slot4 = BitmapFactory.decodeResource(res, R.drawable.e_life100);
        lifeLevels = new Bitmap[]{slot0, slot1, slot2, slot3, slot4};

        // lifeLevels keeps the earlier bitmaps, because its array literal copied the references
        // before these reassignments.
        slot0 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx75_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx75_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx75_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx75_4);
        fx75Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res,  R.drawable.e_lifefx50_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx50_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx50_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx50_4);
        fx50Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx25_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx25_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx25_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx25_4);
        fx25Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        slot0 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx0_1);
        slot1 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx0_2);
        slot2 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx0_3);
        slot3 = BitmapFactory.decodeResource(res, R.drawable.e_lifefx0_4);
        fx0Frames = new Bitmap[]{slot0, slot1, slot2, slot3};

        // Width and height come from the index 0 level image, so they fit the other bitmaps only
        // where those share its size.
        this.frameWidth = lifeLevels[0].getWidth();
        this.frameHeight = lifeLevels[0].getHeight();
    }
}
