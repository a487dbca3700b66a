/*
 * Shares one replaceable Canvas among the drawing classes given this holder.
 */
package app.game;

import android.graphics.Canvas;

public final class CanvasHolder {
    public Canvas canvas;
    public CanvasHolder(Canvas canvas) { this.canvas = canvas; }
}
