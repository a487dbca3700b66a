package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lannorel.cybercityhero.R;

// Holds digit bitmaps 0-9 and the slash separator, draws digits
public final class DigitSprites {

    public final CanvasHolder owner;
    public final int digitCount;

    // Bitmaps for digits 0-9
    public final Bitmap[] digitBitmaps;
    public final Bitmap slashBitmap;

    // Width of the digit 0 bitmap
    public final int digitWidth;

    /**
     * Bit 4 of mask replaces digitCount with 10; other bits are ignored.
     */
    public DigitSprites(Resources res, CanvasHolder owner, int digitCount, int mask) {

        if ((mask & 4) != 0) digitCount = 10;
        this.owner = owner;
        this.digitCount = digitCount;

        // Load digit bitmaps
        Bitmap d0 = BitmapFactory.decodeResource(res, R.drawable.no_0);
        Bitmap d1 = BitmapFactory.decodeResource(res, R.drawable.no_1);
        Bitmap d2 = BitmapFactory.decodeResource(res, R.drawable.no_2);
        Bitmap d3 = BitmapFactory.decodeResource(res, R.drawable.no_3);
        Bitmap d4 = BitmapFactory.decodeResource(res, R.drawable.no_4);
        Bitmap d5 = BitmapFactory.decodeResource(res, R.drawable.no_5);
        Bitmap d6 = BitmapFactory.decodeResource(res, R.drawable.no_6);
        Bitmap d7 = BitmapFactory.decodeResource(res, R.drawable.no_7);
        Bitmap d8 = BitmapFactory.decodeResource(res, R.drawable.no_8);
        Bitmap d9 = BitmapFactory.decodeResource(res, R.drawable.no_9);

        this.slashBitmap = BitmapFactory.decodeResource(res, R.drawable.no_slash);

        // Get width from one digit
        this.digitWidth = d0.getWidth();

        // Store in array for easy indexed access
        this.digitBitmaps = new Bitmap[]{
                d0,
                d1,
                d2,
                d3,
                d4,
                d5,
                d6,
                d7,
                d8,
                d9
        };

    }

    // Draw a single digit (0-9) at position
    public final void drawDigit(int digit, int x, int y) {
        this.owner.canvas.drawBitmap(this.digitBitmaps[digit], x, y, null);
    }

} // end class
