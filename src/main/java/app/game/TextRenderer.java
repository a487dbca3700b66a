/*
 * Draws white anti-aliased text on the shared canvas at a size scaled from the base 10.6656.
 */
package app.game;

import android.graphics.Color;
import android.graphics.Paint;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class TextRenderer {

    public final CanvasHolder canvasHolder;
    public final Paint paint;

    public TextRenderer(float scale, CanvasHolder canvasHolder) {
        this.canvasHolder = canvasHolder;
        // The size is rounded to whole pixels: scale 2 gives 21.3312, which becomes 21.
        float textSize = MathKt.roundToInt(10.6656f * scale);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setTextSize(textSize);
        this.paint.setColor(Color.WHITE);
    }

    public final void drawText(String text, float x, float y) {
        Intrinsics.checkNotNullParameter(text, "text");
        canvasHolder.canvas.drawText(text, x, y, paint);
    }
}
