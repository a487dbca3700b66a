/*
 * Draws a non-negative integer as a row of sprite digits. place sets the origin and gap, and
 * drawNumber resets digitIndex. Each drawDigit call draws at originX + digitIndex * (digitWidth +
 * spacing) and then advances digitIndex, so digits land left to right.
 */
package app.game;

public final class DigitDrawer {
	
	
	public final DigitSprites digitSheet;
	public final int digitWidth;
	public int originX;
	public int spacing;
	public int originY;
	public int digitIndex;

	
	public DigitDrawer(DigitSprites digitSheet)
	{
		this.digitSheet = digitSheet;
		this.digitWidth = digitSheet.digitWidth;		
	}
	
	public final void drawNumber(int number)
	{
		this.digitIndex = 0;
		// Zero and negative numbers both show a single 0.
		if (number <= 0) { this.drawDigit(0); }
		else if (number < 10) { this.drawDigit(number); }
		else { this.drawDigits(number); }
	}
	
	public final void drawDigit(int digit)
	{
		switch (digit)
		{
			case 0:
				// Example: originX 50, digitWidth 10, spacing 2 and digitIndex 2 give x 74.
				this.digitSheet.drawDigit(0,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 1:
				this.digitSheet.drawDigit(1,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 2:
				this.digitSheet.drawDigit(2,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 3:
				this.digitSheet.drawDigit(3,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 4:
				this.digitSheet.drawDigit(4,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 5:
				this.digitSheet.drawDigit(5,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 6:
				this.digitSheet.drawDigit(6,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 7:
				this.digitSheet.drawDigit(7,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 8:
				this.digitSheet.drawDigit(8,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			case 9:
				this.digitSheet.drawDigit(9,
					originX + (digitWidth * digitIndex) + (spacing * digitIndex), originY);
				this.digitIndex++;
				return;
			default:
				// A value outside 0 to 9 draws nothing but still takes a slot, leaving a gap.
				this.digitIndex++;
		}
	}
	
	// Draws the digits from most to least significant
	public final void drawDigits(int num)
	{
		if (num < 10) { drawDigit(num); }
		else
		{
			// The recursion draws the higher digits before the last one: for 305 it draws 3, then
			// 0, then 5.
			int last = num % 10;
			drawDigits(num / 10);
			drawDigit(last);
		}
	}
	
    /**
     * Sets where later drawNumber calls start and how far apart the digits are; the values persist
     * across calls.
     */
    public final void place(int originX, int spacing, int originY) {
        this.originX = originX;
        this.spacing = spacing;
        this.originY = originY;
    }	
		
}
