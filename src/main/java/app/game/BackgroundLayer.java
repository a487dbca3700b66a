/*
 * Holds the scroll state of one background layer, with the map and view sizes bounding scrollX and
 * scrollY. clampScroll pulls each axis back into range and sets the shared Constants.cameraLockedX
 * or cameraLockedY flag when that axis had run past an edge. This class only sets those flags and
 * never clears them.
 */
package app.game;

import kotlin.jvm.internal.Intrinsics;

public final class BackgroundLayer {

    public final String name;
    public final int notSet;

    public final double timeUnit;

    public int initialScrollX;
    public int initialScrollY;

    public int mapWidth;
    public int mapHeight;

    public int scrollX;
    public int scrollY;

    public double elapsedX, elapsedY;
    public double speedX, speedY;
    public double subX, subY;
    public double dirX, dirY;
    public double intervalX, intervalY;

    public int viewWidth;
    public int viewHeight;
    public int previousScrollX;
    public int previousScrollY;
	
    /**
     * Mask bits override arguments. Bit 1 names the layer "Background"; without it the name
     * argument names it, and a null name is rejected. Bit 2 forces notSet to 9999999 and bit 4
     * forces timeUnit to 1000.0.
     */
    public BackgroundLayer(String name, int notSet, double timeUnit, int mask)
    {
		String layerName = name;
		if ((mask & 1) != 0) { layerName = "Background"; }
		// The check runs after the mask, so with bit 1 set a null name argument is accepted.
		Intrinsics.checkNotNullParameter(layerName, "NAME");
		if ((mask & 2) != 0) { notSet = 9999999; }
		if ((mask & 4) != 0) { timeUnit = 1000.0d; }
		this.name = layerName;
        this.notSet = notSet;
        this.timeUnit = timeUnit;
	}

	public final void clampScroll()
	{
		// Example: with mapWidth 1000 and viewWidth 400, a scrollX of 700 becomes 600 and locks X,
		// while a scrollX from 0 to 600 leaves it and the flag alone.
		if (this.scrollX < 0) { this.scrollX = 0; Constants.cameraLockedX = true; }
		else if (this.scrollX > this.mapWidth - this.viewWidth)
		{
			this.scrollX = this.mapWidth - this.viewWidth; Constants.cameraLockedX = true;
		}
		if (this.scrollY < 0) { this.scrollY = 0; Constants.cameraLockedY = true; }
		else if (this.scrollY > this.mapHeight - this.viewHeight)
		{
			this.scrollY = this.mapHeight - this.viewHeight; Constants.cameraLockedY = true;
		}
	}

}
