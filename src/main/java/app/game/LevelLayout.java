/*
 * Builds a fixed decoration layout of sprite tiles in four layers, and draws one sprite at a time
 * onto the canvas held by a shared holder. The constructor has to run its steps in order. It
 * decodes 21 drawable resources, fills all 80 slots of each Tile array with a fresh Tile, and
 * reads the block and slope bitmap sizes. Only then does it write a kind and a scaled position
 * into a prefix of each layer. Positions go through scale once, when the object is built, and
 * nothing in this class works them out again later. drawSprite takes a kind and an x and y that
 * match a Tile's three fields, and an if chain turns that kind into one of the decoded bitmap
 * fields.
 */
package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.lannorel.cybercityhero.R;
import kotlin.math.MathKt;

/**
 * Decoration tiles of the four block kinds and the bitmaps they are drawn with.
 */
public final class LevelLayout {

    /**
     * Holder of the canvas every sprite is drawn into. The holder is fixed for the life of this
     * object, but its canvas is read anew on each draw.
     */
    public final CanvasHolder target;

    // Scales a layout coordinate by the screen multiplier and rounds it.
    public final int scale(final float multiplier, final float coordinate) {
        // The factor 0.6666f times the multiplier applies to every layout coordinate. With a
        // multiplier of 1.5f it is 0.9999, so positions stay within one unit of their layout
        // values: 159 becomes about 158.98 before rounding. With a multiplier of 1, a layout value
        // of 2 becomes 1.3332 and 699 becomes about 465.95. A multiplier of 0 puts every tile at
        // (0, 0). Only positions pass through here; the bitmaps themselves are drawn at their
        // decoded size.
        return MathKt.roundToInt(0.6666f * coordinate * multiplier);
    }

    // Capacity of each layer's tile array.
    public final int tileCount = 80;

    /**
     * Each layer holds 80 slots, but the layout below fills only a prefix of each: 25 in layer
     * one, 60 in layer two, 65 in layer three and 67 in layer four. The other slots keep kind 0 at
     * (0, 0). No kind constant is 0, so drawSprite draws nothing for them. Writing to index 80 or
     * above throws ArrayIndexOutOfBoundsException, so a layer cannot grow past 80 without raising
     * tileCount.
     */
    public final Tile[]
            layerOneTiles = new Tile[tileCount],
            layerTwoTiles = new Tile[tileCount],
            layerThreeTiles = new Tile[tileCount],
            layerFourTiles = new Tile[tileCount];

    /**
     * Kind and position of one sprite slot in a layer. The constructor creates one Tile per slot,
     * and within this class only the fields change after that; the Tile objects themselves are
     * never replaced.
     */
    public static final class Tile {

        /**
         * All three start at 0 until a setter runs. Kind 0 matches no sprite, which keeps unused
         * slots invisible. x and y hold positions already passed through scale, not raw layout
         * coordinates.
         */
        public int kind, x, y;

        /**
         * The setters store values as given, with no range check. A kind outside 1 to 19 is kept
         * and later draws nothing, and positions may be any int, including negative ones.
         */
        public final void setKind(int kind) {
            // The parameter has the same name as the field, so the this prefix is what sends the
            // value to the field; a bare kind = kind would only reassign the parameter and leave
            // the Tile at its old kind.
            this.kind = kind;
        }

        /**
         * In this class setX and setY only ever receive scale's result, so with multiplier 1 a
         * layout x of 159 arrives here as 106.
         */
        public final void setX(int x) {
            // Like setKind, this needs the this prefix because the parameter has the field's name.
            this.x = x;
        }

        /**
         * y becomes the top edge in drawBitmap, and on an untransformed Android canvas a larger y
         * lies further down, so layout y 2 sits near the top and 699 near the bottom.
         */
        public final void setY(int y) {
            this.y = y;
        }
    }

    /**
     * Each one is decoded once in the constructor and reused on every draw. Each pairs with the
     * kind constant of the same name, and drawSprite is where that pairing is kept.
     */
    public final Bitmap // Houses
            houseAmber,
            houseBlue,
            houseGreen,
            houseOrange,
            // Chips
            chipAmber1,
            chipAmber2,
            chipAmber3,
            chipBlue1,
            chipBlue2,
            chipBlue3,
            chipGreen1,
            chipGreen2,
            chipGreen3,
            chipOrange1,
            chipOrange2,
            chipOrange3,
            // Circles
            circles1,
            circles2,
            circles3;
    // Block (rectangle) and slope (triangle) bitmaps; this class reads only their sizes.
    public final Bitmap
            rectangleSize,
            triangleSize;
    // Sizes of the triangle and rectangle bitmaps
    public final int triangleWidth, triangleHeight, rectangleWidth, rectangleHeight;

    // Tile kinds; each one is drawn with its own bitmap in drawSprite.
    public final int
            kindHouseGreen = 3,
            kindHouseAmber = 1,
            kindHouseBlue = 2,
            kindHouseOrange = 4,
            kindChipGreen1 = 11,
            kindChipGreen2 = 12,
            kindChipGreen3 = 13,
            kindChipAmber1 = 5,
            kindChipAmber2 = 6,
            kindChipAmber3 = 7,
            kindChipBlue1 = 8,
            kindChipBlue2 = 9,
            kindChipBlue3 = 10,
            kindChipOrange1 = 14,
            kindChipOrange2 = 15,
            kindChipOrange3 = 16,
            kindCircles1 = 17,
            kindCircles2 = 18,
            kindCircles3 = 19;

    // Draws the bitmap of the given kind at (x, y); unknown kinds draw nothing.
    public final void drawSprite(final int kind, final int x, final int y) {
        // Every kind constant has a different value, so at most one branch matches and the order
        // of the tests does not change the result. A new kind needs a value other than 0 and 1 to
        // 19 and a branch of its own here. Without one, its tiles are stored but never drawn.
        // target.canvas is read on every call, so each draw goes to whatever canvas the holder has
        // at that moment.
        if (kind == this.kindHouseAmber) {
            // No Paint is passed, so every sprite is drawn with default settings at its own pixel
            // size, with (x, y) as its top-left corner. The same call shape repeats in every
            // branch; only the bitmap differs.
            this.target.canvas.drawBitmap(this.houseAmber, x, y, null);
        } else if (kind == this.kindHouseBlue) {
            // Kind 2 is the second test in the chain, so it costs two comparisons; layer one
            // places it in slots 3 and 5, and layer four in slot 1.
            this.target.canvas.drawBitmap(this.houseBlue, x, y, null);
        } else if (kind == this.kindHouseGreen) {
            // Kind 3 is reached in layer one's slots 0 and 2 and layer three's slot 1.
            this.target.canvas.drawBitmap(this.houseGreen, x, y, null);
        } else if (kind == this.kindHouseOrange) {
            // Kind 4 appears three times in layer one, in slots 1, 6 and 8, and in layer four's
            // slot 0.
            this.target.canvas.drawBitmap(this.houseOrange, x, y, null);
        } else if (kind == this.kindChipAmber1) {
            // Kind 5 comes first among the chip tests. Layer two never places it, while layer
            // three uses it in slots 14, 35 and 49.
            this.target.canvas.drawBitmap(this.chipAmber1, x, y, null);
        } else if (kind == this.kindChipAmber2) {
            // Kind 6 is used in layer one's slots 13 and 16 and layer four's slots 16, 18 and 45.
            this.target.canvas.drawBitmap(this.chipAmber2, x, y, null);
        } else if (kind == this.kindChipAmber3) {
            // Kind 7 is never reached from layer one, while layer four places it ten times: slots
            // 9, 12, 21, 27, 31, 34, 37, 43, 48 and 52.
            this.target.canvas.drawBitmap(this.chipAmber3, x, y, null);
        } else if (kind == this.kindChipBlue1) {
            // Kind 8 appears in layer one's slots 11 and 24, in no slot of layer two, and in layer
            // three's slots 21, 28 and 40.
            this.target.canvas.drawBitmap(this.chipBlue1, x, y, null);
        } else if (kind == this.kindChipBlue2) {
            // Kind 9 is used five times in layer four, in slots 10, 20, 36, 41 and 49.
            this.target.canvas.drawBitmap(this.chipBlue2, x, y, null);
        } else if (kind == this.kindChipBlue3) {
            // Kind 10 is absent from layer one, but layer two places it seven times: slots 11, 14,
            // 19, 22, 28, 37 and 45.
            this.target.canvas.drawBitmap(this.chipBlue3, x, y, null);
        } else if (kind == this.kindChipGreen1) {
            // Kind 11 appears once in each of layers one and two (slots 19 and 47) and three times
            // in each of layers three and four.
            this.target.canvas.drawBitmap(this.chipGreen1, x, y, null);
        } else if (kind == this.kindChipGreen2) {
            // Kind 12 is used in layer one's slots 10, 14 and 22.
            this.target.canvas.drawBitmap(this.chipGreen2, x, y, null);
        } else if (kind == this.kindChipGreen3) {
            // Kind 13 is absent from layer one; layer three places it in slots 10, 17, 22, 27, 32
            // and 41.
            this.target.canvas.drawBitmap(this.chipGreen3, x, y, null);
        } else if (kind == this.kindChipOrange1) {
            // Kind 14 appears in layer one's slots 15 and 23 and layer four's slots 17, 26 and 51,
            // but nowhere in layer two.
            this.target.canvas.drawBitmap(this.chipOrange1, x, y, null);
        } else if (kind == this.kindChipOrange2) {
            // Kind 15 is used in layer one's slots 12 and 20 and layer three's slots 4, 18, 34 and
            // 38.
            this.target.canvas.drawBitmap(this.chipOrange2, x, y, null);
        } else if (kind == this.kindChipOrange3) {
            // Kind 16 appears in layer three's slots 15, 24, 29 and 33.
            this.target.canvas.drawBitmap(this.chipOrange3, x, y, null);
        } else if (kind == this.kindCircles1) {
            // The circle kinds 17 to 19 come last, so they pass through sixteen failed tests
            // first; kind 17 appears in layer four's slots 56, 60, 63 and 66.
            this.target.canvas.drawBitmap(this.circles1, x, y, null);
        } else if (kind == this.kindCircles2) {
            // Kind 18 fills six of layer two's twelve circle slots: 49, 50, 54, 57, 58 and 59.
            this.target.canvas.drawBitmap(this.circles2, x, y, null);
        } else if (kind == this.kindCircles3) {
            // Kind 19 is the final test and costs all 19 comparisons, as does kind 0, which fails
            // every one; layer four places kind 19 in slots 53, 58, 59, 61 and 65.
            this.target.canvas.drawBitmap(this.circles3, x, y, null);
        }
    }

    /**
     * Decodes every bitmap, creates all 320 tiles across the four layers, then gives a prefix of
     * each layer a fixed kind and position. The layout is written in coordinates from 1 to 699 on
     * both axes, and every one goes through scale, so placed tiles span 0.6666 times that range
     * times the multiplier. Each construction decodes all 21 images again; nothing is shared
     * between instances.
     */
    public LevelLayout(final Resources res, final float multiplier, final CanvasHolder target) {
        // The constructor never reads target.canvas, so the holder does not need a canvas yet. A
        // null target would only fail later, in drawSprite.
        this.target = target;

        // rectangleSize is the block image, and both sizes are read below.
        // BitmapFactory.decodeResource returns null when an image cannot be decoded, and getWidth
        // on that null would throw, so both resources must decode for construction to finish.
        this.rectangleSize = BitmapFactory.decodeResource(res, R.drawable.sc_rectangle_size);
        // decodeResource without options can scale an image for the screen density, so the sizes
        // read from these two bitmaps may differ from the pixel size stored in the drawable file.
        this.triangleSize = BitmapFactory.decodeResource(res, R.drawable.sc_triangle_size);
        // Houses
        this.houseAmber = BitmapFactory.decodeResource(res, R.drawable.sc_house_amber);
        // Kinds 1 to 4 draw these four house bitmaps, and each of the four layers places at least
        // one tile of every house kind.
        this.houseBlue = BitmapFactory.decodeResource(res, R.drawable.sc_house_blue);
        this.houseGreen = BitmapFactory.decodeResource(res, R.drawable.sc_house_green);
        // houseOrange backs kind 4, which layer one places three times.
        this.houseOrange = BitmapFactory.decodeResource(res, R.drawable.sc_house_orange);
        // Chips
        this.chipAmber1 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_amber_1);
        // The twelve chip bitmaps back kinds 5 to 16 in colour groups of three: amber 5 to 7, blue
        // 8 to 10, green 11 to 13, orange 14 to 16.
        this.chipAmber2 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_amber_2);
        // chipAmber3 backs kind 7, which only layers two to four place.
        this.chipAmber3 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_amber_3);
        this.chipBlue1 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_blue_1);
        this.chipBlue2 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_blue_2);
        // chipBlue3 backs kind 10, layer two's most repeated blue chip.
        this.chipBlue3 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_blue_3);
        this.chipGreen1 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_green_1);
        this.chipGreen2 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_green_2);
        // chipGreen3 backs kind 13; layer three places it six times.
        this.chipGreen3 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_green_3);
        this.chipOrange1 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_orange_1);
        this.chipOrange2 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_orange_2);
        // chipOrange3 backs kind 16, the last chip kind before the circle kinds begin at 17.
        this.chipOrange3 = BitmapFactory.decodeResource(res, R.drawable.sc_chip_orange_3);
        // Circles
        this.circles1 = BitmapFactory.decodeResource(res, R.drawable.sc_circles_1);
        // The circle bitmaps back kinds 17 to 19, and layer one places no tile of any of them.
        this.circles2 = BitmapFactory.decodeResource(res, R.drawable.sc_circles_2);
        // circles3 backs kind 19, the last branch drawSprite tests.
        this.circles3 = BitmapFactory.decodeResource(res, R.drawable.sc_circles_3);

        // The arrays start out holding null, so this loop and the three below must run before any
        // setKind, setX or setY further down. Moved after the layout assignments, the first
        // setKind would throw a NullPointerException. All 80 slots get a Tile, not only the ones
        // the layout uses, so walking a whole layer never meets a null.
        for (int i = 0; i < this.tileCount; ++i) {
            // Each pass makes a separate Tile, so the slots share no state: setting slot 0's kind
            // later leaves slot 1 at kind 0.
            this.layerOneTiles[i] = new Tile();
        }

        // The bound is the value each array was sized with, so each loop visits indices 0 to 79
        // and never runs past the end.
        for (int i = 0; i < this.tileCount; ++i) {
            // Layer two fills 60 of these Tiles, so 20 are created and keep their zero fields.
            this.layerTwoTiles[i] = new Tile();
        }

        for (int i = 0; i < this.tileCount; ++i) {
            // Layer three fills 65, leaving 15 Tiles with zero fields.
            this.layerThreeTiles[i] = new Tile();
        }

        for (int i = 0; i < this.tileCount; ++i) {
            // Layer four fills 67, so across the four layers 217 of the 320 Tiles get a kind and
            // 103 keep kind 0.
            this.layerFourTiles[i] = new Tile();
        }

        // These sizes come from the decoded bitmaps and do not pass through scale, so unlike tile
        // positions they do not follow the multiplier. They are fixed for the life of the object.
        this.triangleWidth = this.triangleSize.getWidth();
        // Both triangle sizes come from the same decode, so both carry any density scaling it
        // applied.
        this.triangleHeight = this.triangleSize.getHeight();
        // The rectangle sizes come from rectangleSize, the first bitmap this constructor decodes.
        this.rectangleWidth = this.rectangleSize.getWidth();
        this.rectangleHeight = this.rectangleSize.getHeight();

        // Layer one has houses in slots 0 to 9 and chips in 10 to 24, and no circles. Slots 25 to
        // 79 stay kind 0.
        this.layerOneTiles[0].setKind(this.kindHouseGreen);
        // With a multiplier of 1.5f, this 2 becomes 0.6666 × 2 × 1.5 = 1.9998 before rounding,
        // almost exactly the layout value.
        this.layerOneTiles[0].setX(scale(multiplier, 2));
        // A NaN multiplier makes roundToInt throw IllegalArgumentException on the first scale
        // call, so construction fails here with all bitmaps already decoded. At multiplier 1 both
        // layout 2s give 1.3332 and round to 1, which puts this house at (1, 1).
        this.layerOneTiles[0].setY(scale(multiplier, 2));
        this.layerOneTiles[1].setKind(this.kindHouseOrange);
        // With multiplier 1, 0.6666 × 159 = 105.9894, which rounds to 106.
        this.layerOneTiles[1].setX(scale(multiplier, 159));
        // Slots 0 and 1 both use layout y 2, so they get the same scaled y at any multiplier.
        this.layerOneTiles[1].setY(scale(multiplier, 2));
        this.layerOneTiles[2].setKind(this.kindHouseGreen);
        // At multiplier 1, x 333 gives 221.9778 and rounds to 222; y 72 gives 47.9952 and rounds
        // to 48.
        this.layerOneTiles[2].setX(scale(multiplier, 333));
        this.layerOneTiles[2].setY(scale(multiplier, 72));
        this.layerOneTiles[3].setKind(this.kindHouseBlue);
        // At multiplier 1, 463 becomes 308.6358 and rounds to 309. The y of 3 becomes 1.9998 and
        // rounds to 2.
        this.layerOneTiles[3].setX(scale(multiplier, 463));
        this.layerOneTiles[3].setY(scale(multiplier, 3));
        this.layerOneTiles[4].setKind(this.kindHouseAmber);
        // Slots 4 and 9 share layout x 614, which is 409.2924 at multiplier 1 and rounds to 409,
        // so the two amber houses line up in one column.
        this.layerOneTiles[4].setX(scale(multiplier, 614));
        this.layerOneTiles[4].setY(scale(multiplier, 93));
        this.layerOneTiles[5].setKind(this.kindHouseBlue);
        // At multiplier 0.5 this x of 3 gives 0.9999 and rounds to 1, so small layout values can
        // drop to one or zero pixels.
        this.layerOneTiles[5].setX(scale(multiplier, 3));
        this.layerOneTiles[5].setY(scale(multiplier, 340));
        this.layerOneTiles[6].setKind(this.kindHouseOrange);
        this.layerOneTiles[6].setX(scale(multiplier, 177));
        this.layerOneTiles[6].setY(scale(multiplier, 431));
        this.layerOneTiles[7].setKind(this.kindHouseAmber);
        this.layerOneTiles[7].setX(scale(multiplier, 331));
        // Slots 6 and 7 sit at layout y 431 and 432. At multiplier 1 these give 287.3046 and
        // 287.9712, so after rounding they sit one unit apart, at 287 and 288.
        this.layerOneTiles[7].setY(scale(multiplier, 432));
        this.layerOneTiles[8].setKind(this.kindHouseOrange);
        this.layerOneTiles[8].setX(scale(multiplier, 467));
        // Slot 8's x of 467 gives 311.3022 at multiplier 1, so 311. Its y of 333 is the same value
        // as slot 2's x, so both scale to 222.
        this.layerOneTiles[8].setY(scale(multiplier, 333));
        this.layerOneTiles[9].setKind(this.kindHouseAmber);
        this.layerOneTiles[9].setX(scale(multiplier, 614));
        // Layout y 433 gives 288.6378 at multiplier 1 and rounds to 289.
        this.layerOneTiles[9].setY(scale(multiplier, 433));
        // Layer one uses only chips of sizes 1 and 2; none of the size 3 chip bitmaps is drawn
        // from this layer.
        this.layerOneTiles[10].setKind(this.kindChipGreen2);
        // At multiplier 1, 111 becomes 73.9926 and rounds to 74.
        this.layerOneTiles[10].setX(scale(multiplier, 111));
        this.layerOneTiles[10].setY(scale(multiplier, 2));
        this.layerOneTiles[11].setKind(this.kindChipBlue1);
        // 268 × 0.6666 = 178.6488, which rounds to 179 at multiplier 1.
        this.layerOneTiles[11].setX(scale(multiplier, 268));
        this.layerOneTiles[11].setY(scale(multiplier, 2));
        this.layerOneTiles[12].setKind(this.kindChipOrange2);
        this.layerOneTiles[12].setX(scale(multiplier, 355));
        this.layerOneTiles[12].setY(scale(multiplier, 2));
        this.layerOneTiles[13].setKind(this.kindChipAmber2);
        this.layerOneTiles[13].setX(scale(multiplier, 410));
        this.layerOneTiles[13].setY(scale(multiplier, 2));
        this.layerOneTiles[14].setKind(this.kindChipGreen2);
        // 584 gives 389.2944 at multiplier 1 and rounds to 389.
        this.layerOneTiles[14].setX(scale(multiplier, 584));
        this.layerOneTiles[14].setY(scale(multiplier, 2));
        this.layerOneTiles[15].setKind(this.kindChipOrange1);
        // At multiplier 1, 637 becomes 424.6242 and rounds up to 425. Layout 638 gives the same
        // 425, so this x and the y of 638 in slots 19, 23 and 24 scale to one number.
        this.layerOneTiles[15].setX(scale(multiplier, 637));
        this.layerOneTiles[15].setY(scale(multiplier, 2));
        this.layerOneTiles[16].setKind(this.kindChipAmber2);
        // Layout 1 is the smallest coordinate used. It gives 0.6666 at multiplier 1 and rounds to
        // 1, but at multiplier 0.5 it gives 0.3333 and rounds to 0.
        this.layerOneTiles[16].setX(scale(multiplier, 1));
        // 294 becomes 195.9804 at multiplier 1 and rounds to 196.
        this.layerOneTiles[16].setY(scale(multiplier, 294));
        this.layerOneTiles[17].setKind(this.kindChipAmber1);
        this.layerOneTiles[17].setX(scale(multiplier, 214));
        // At multiplier 1 this tile lands at (143, 210): 214 gives 142.6524 and 315 gives 209.979.
        this.layerOneTiles[17].setY(scale(multiplier, 315));
        this.layerOneTiles[18].setKind(this.kindChipBlue2);
        // 678 becomes 451.9548 at multiplier 1 and rounds to 452.
        this.layerOneTiles[18].setX(scale(multiplier, 678));
        this.layerOneTiles[18].setY(scale(multiplier, 385));
        this.layerOneTiles[19].setKind(this.kindChipGreen1);
        this.layerOneTiles[19].setX(scale(multiplier, 1));
        // With multiplier 1.5, 638 gives 425.2908 × 1.5 = 637.9362, which rounds to 638, back on
        // its layout value.
        this.layerOneTiles[19].setY(scale(multiplier, 638));
        this.layerOneTiles[20].setKind(this.kindChipOrange2);
        this.layerOneTiles[20].setX(scale(multiplier, 85));
        // 679 gives 452.6214 at multiplier 1, so 453; at multiplier 2 it gives 905.2428, so 905.
        this.layerOneTiles[20].setY(scale(multiplier, 679));
        this.layerOneTiles[21].setKind(this.kindChipBlue2);
        this.layerOneTiles[21].setX(scale(multiplier, 131));
        // Slots 20 and 21 share y 679 and lie 46 layout units apart in x; at multiplier 1 they
        // land at x 57 and 87, a gap of 30.
        this.layerOneTiles[21].setY(scale(multiplier, 679));
        this.layerOneTiles[22].setKind(this.kindChipGreen2);
        this.layerOneTiles[22].setX(scale(multiplier, 286));
        // Slot 22 uses y 678 while its neighbours use 679, so at multiplier 1 they round to 452
        // and 453.
        this.layerOneTiles[22].setY(scale(multiplier, 678));
        this.layerOneTiles[23].setKind(this.kindChipOrange1);
        this.layerOneTiles[23].setX(scale(multiplier, 440));
        // 440 becomes 293.304 at multiplier 1 and rounds to 293.
        this.layerOneTiles[23].setY(scale(multiplier, 638));
        this.layerOneTiles[24].setKind(this.kindChipBlue1);
        this.layerOneTiles[24].setX(scale(multiplier, 528));
        // Slot 24 is the last slot layer one fills; at multiplier 1, 528 gives 351.9648, so 352.
        this.layerOneTiles[24].setY(scale(multiplier, 638));

        // Layer two has houses in slots 0 to 7, chips in 8 to 47 and circles in 48 to 59. Slots 60
        // to 79 stay kind 0.
        this.layerTwoTiles[0].setKind(this.kindHouseAmber);
        // At multiplier 1, 29 gives 19.3314 and rounds to 19, and y 220 gives 146.652 and rounds
        // to 147.
        this.layerTwoTiles[0].setX(scale(multiplier, 29));
        this.layerTwoTiles[0].setY(scale(multiplier, 220));
        this.layerTwoTiles[1].setKind(this.kindHouseBlue);
        this.layerTwoTiles[1].setX(scale(multiplier, 179));
        // 51 × 0.6666 = 33.9966, which rounds to 34 at multiplier 1.
        this.layerTwoTiles[1].setY(scale(multiplier, 51));
        this.layerTwoTiles[2].setKind(this.kindHouseOrange);
        this.layerTwoTiles[2].setX(scale(multiplier, 310));
        // A layout y of 4 gives 2.6664 at multiplier 1 and rounds to 3.
        this.layerTwoTiles[2].setY(scale(multiplier, 4));
        this.layerTwoTiles[3].setKind(this.kindHouseGreen);
        this.layerTwoTiles[3].setX(scale(multiplier, 459));
        // At multiplier 1, 459 and 63 give 305.9694 and 41.9958, so 306 and 42.
        this.layerTwoTiles[3].setY(scale(multiplier, 63));
        this.layerTwoTiles[4].setKind(this.kindHouseOrange);
        this.layerTwoTiles[4].setX(scale(multiplier, 585));
        // 585 gives 389.961 at multiplier 1, so 390, and 213 gives 141.9858, so 142.
        this.layerTwoTiles[4].setY(scale(multiplier, 213));
        this.layerTwoTiles[5].setKind(this.kindHouseBlue);
        this.layerTwoTiles[5].setX(scale(multiplier, 445));
        this.layerTwoTiles[5].setY(scale(multiplier, 377));
        this.layerTwoTiles[6].setKind(this.kindHouseAmber);
        this.layerTwoTiles[6].setX(scale(multiplier, 314));
        this.layerTwoTiles[6].setY(scale(multiplier, 427));
        this.layerTwoTiles[7].setKind(this.kindHouseGreen);
        this.layerTwoTiles[7].setX(scale(multiplier, 174));
        // With slot 7, each of the four house kinds appears exactly twice in layer two.
        this.layerTwoTiles[7].setY(scale(multiplier, 379));
        // Layer two's chips use all three sizes. Slot 47 is the only size 1 chip here.
        this.layerTwoTiles[8].setKind(this.kindChipGreen2);
        this.layerTwoTiles[8].setX(scale(multiplier, 46));
        // At multiplier 1, 46 gives 30.6636 and 175 gives 116.655, so this chip sits at (31, 117).
        this.layerTwoTiles[8].setY(scale(multiplier, 175));
        this.layerTwoTiles[9].setKind(this.kindChipAmber3);
        this.layerTwoTiles[9].setX(scale(multiplier, 63));
        // This x of 63 is the same value as slot 3's y, so both are 42 at multiplier 1; y 153
        // gives 101.9898, so 102.
        this.layerTwoTiles[9].setY(scale(multiplier, 153));
        this.layerTwoTiles[10].setKind(this.kindChipOrange2);
        this.layerTwoTiles[10].setX(scale(multiplier, 85));
        // 119 × 0.6666 = 79.3254, which rounds to 79 at multiplier 1.
        this.layerTwoTiles[10].setY(scale(multiplier, 119));
        this.layerTwoTiles[11].setKind(this.kindChipBlue3);
        this.layerTwoTiles[11].setX(scale(multiplier, 113));
        this.layerTwoTiles[11].setY(scale(multiplier, 95));
        this.layerTwoTiles[12].setKind(this.kindChipAmber2);
        this.layerTwoTiles[12].setX(scale(multiplier, 135));
        this.layerTwoTiles[12].setY(scale(multiplier, 72));
        this.layerTwoTiles[13].setKind(this.kindChipOrange3);
        this.layerTwoTiles[13].setX(scale(multiplier, 215));
        this.layerTwoTiles[13].setY(scale(multiplier, 29));
        this.layerTwoTiles[14].setKind(this.kindChipBlue3);
        this.layerTwoTiles[14].setX(scale(multiplier, 244));
        this.layerTwoTiles[14].setY(scale(multiplier, 19));
        this.layerTwoTiles[15].setKind(this.kindChipGreen2);
        this.layerTwoTiles[15].setX(scale(multiplier, 267));
        this.layerTwoTiles[15].setY(scale(multiplier, 10));
        this.layerTwoTiles[16].setKind(this.kindChipBlue2);
        this.layerTwoTiles[16].setX(scale(multiplier, 418));
        // A y of 11 gives 7.3326 at multiplier 1 and rounds to 7.
        this.layerTwoTiles[16].setY(scale(multiplier, 11));
        this.layerTwoTiles[17].setKind(this.kindChipGreen3);
        this.layerTwoTiles[17].setX(scale(multiplier, 461));
        this.layerTwoTiles[17].setY(scale(multiplier, 20));
        this.layerTwoTiles[18].setKind(this.kindChipAmber3);
        this.layerTwoTiles[18].setX(scale(multiplier, 485));
        this.layerTwoTiles[18].setY(scale(multiplier, 29));
        this.layerTwoTiles[19].setKind(this.kindChipBlue3);
        this.layerTwoTiles[19].setX(scale(multiplier, 512));
        this.layerTwoTiles[19].setY(scale(multiplier, 42));
        this.layerTwoTiles[20].setKind(this.kindChipOrange3);
        this.layerTwoTiles[20].setX(scale(multiplier, 566));
        // 77 gives 51.3282 at multiplier 1, so 51.
        this.layerTwoTiles[20].setY(scale(multiplier, 77));
        this.layerTwoTiles[21].setKind(this.kindChipGreen2);
        this.layerTwoTiles[21].setX(scale(multiplier, 573));
        this.layerTwoTiles[21].setY(scale(multiplier, 95));
        this.layerTwoTiles[22].setKind(this.kindChipBlue3);
        this.layerTwoTiles[22].setX(scale(multiplier, 617));
        this.layerTwoTiles[22].setY(scale(multiplier, 126));
        this.layerTwoTiles[23].setKind(this.kindChipGreen2);
        this.layerTwoTiles[23].setX(scale(multiplier, 619));
        this.layerTwoTiles[23].setY(scale(multiplier, 151));
        this.layerTwoTiles[24].setKind(this.kindChipAmber3);
        this.layerTwoTiles[24].setX(scale(multiplier, 658));
        this.layerTwoTiles[24].setY(scale(multiplier, 188));
        this.layerTwoTiles[25].setKind(this.kindChipAmber3);
        // 691 gives 460.6206 at multiplier 1 and rounds to 461; slot 28 repeats this x.
        this.layerTwoTiles[25].setX(scale(multiplier, 691));
        this.layerTwoTiles[25].setY(scale(multiplier, 277));
        this.layerTwoTiles[26].setKind(this.kindChipOrange3);
        // Slots 26 and 27 share x 698, which is 465.2868 at multiplier 1 and rounds to 465; 699
        // would round to 466.
        this.layerTwoTiles[26].setX(scale(multiplier, 698));
        this.layerTwoTiles[26].setY(scale(multiplier, 327));
        this.layerTwoTiles[27].setKind(this.kindChipGreen3);
        this.layerTwoTiles[27].setX(scale(multiplier, 698));
        this.layerTwoTiles[27].setY(scale(multiplier, 370));
        this.layerTwoTiles[28].setKind(this.kindChipBlue3);
        this.layerTwoTiles[28].setX(scale(multiplier, 691));
        this.layerTwoTiles[28].setY(scale(multiplier, 422));
        this.layerTwoTiles[29].setKind(this.kindChipGreen3);
        this.layerTwoTiles[29].setX(scale(multiplier, 662));
        // 504 gives 335.9664 at multiplier 1 and rounds to 336.
        this.layerTwoTiles[29].setY(scale(multiplier, 504));
        this.layerTwoTiles[30].setKind(this.kindChipAmber2);
        this.layerTwoTiles[30].setX(scale(multiplier, 624));
        this.layerTwoTiles[30].setY(scale(multiplier, 522));
        this.layerTwoTiles[31].setKind(this.kindChipBlue2);
        this.layerTwoTiles[31].setX(scale(multiplier, 592));
        this.layerTwoTiles[31].setY(scale(multiplier, 565));
        this.layerTwoTiles[32].setKind(this.kindChipGreen2);
        this.layerTwoTiles[32].setX(scale(multiplier, 557));
        this.layerTwoTiles[32].setY(scale(multiplier, 598));
        this.layerTwoTiles[33].setKind(this.kindChipGreen3);
        this.layerTwoTiles[33].setX(scale(multiplier, 497));
        this.layerTwoTiles[33].setY(scale(multiplier, 666));
        this.layerTwoTiles[34].setKind(this.kindChipAmber3);
        this.layerTwoTiles[34].setX(scale(multiplier, 468));
        this.layerTwoTiles[34].setY(scale(multiplier, 677));
        this.layerTwoTiles[35].setKind(this.kindChipOrange2);
        this.layerTwoTiles[35].setX(scale(multiplier, 422));
        // Slot 35 shares y 666 with slot 33, so both get 444 at multiplier 1 (443.9556).
        this.layerTwoTiles[35].setY(scale(multiplier, 666));
        this.layerTwoTiles[36].setKind(this.kindChipGreen2);
        this.layerTwoTiles[36].setX(scale(multiplier, 269));
        this.layerTwoTiles[36].setY(scale(multiplier, 670));
        this.layerTwoTiles[37].setKind(this.kindChipBlue3);
        this.layerTwoTiles[37].setX(scale(multiplier, 240));
        // Layout y 680 gives 453.288 at multiplier 1 and rounds to 453, the same as 679, so two
        // layout rows can merge after scaling.
        this.layerTwoTiles[37].setY(scale(multiplier, 680));
        this.layerTwoTiles[38].setKind(this.kindChipAmber3);
        this.layerTwoTiles[38].setX(scale(multiplier, 209));
        this.layerTwoTiles[38].setY(scale(multiplier, 668));
        this.layerTwoTiles[39].setKind(this.kindChipBlue2);
        this.layerTwoTiles[39].setX(scale(multiplier, 127));
        this.layerTwoTiles[39].setY(scale(multiplier, 602));
        this.layerTwoTiles[40].setKind(this.kindChipOrange2);
        this.layerTwoTiles[40].setX(scale(multiplier, 92));
        this.layerTwoTiles[40].setY(scale(multiplier, 569));
        this.layerTwoTiles[41].setKind(this.kindChipAmber3);
        this.layerTwoTiles[41].setX(scale(multiplier, 68));
        this.layerTwoTiles[41].setY(scale(multiplier, 554));
        this.layerTwoTiles[42].setKind(this.kindChipGreen2);
        this.layerTwoTiles[42].setX(scale(multiplier, 49));
        this.layerTwoTiles[42].setY(scale(multiplier, 510));
        this.layerTwoTiles[43].setKind(this.kindChipAmber3);
        this.layerTwoTiles[43].setX(scale(multiplier, 7));
        // 413 gives 275.3058 at multiplier 1, so 275.
        this.layerTwoTiles[43].setY(scale(multiplier, 413));
        this.layerTwoTiles[44].setKind(this.kindChipOrange3);
        this.layerTwoTiles[44].setX(scale(multiplier, 1));
        this.layerTwoTiles[44].setY(scale(multiplier, 367));
        this.layerTwoTiles[45].setKind(this.kindChipBlue3);
        // Slot 44's x of 1 and this x of 2 both round to 1 at multiplier 1 (0.6666 and 1.3332), so
        // these two chips share a column on screen.
        this.layerTwoTiles[45].setX(scale(multiplier, 2));
        this.layerTwoTiles[45].setY(scale(multiplier, 328));
        this.layerTwoTiles[46].setKind(this.kindChipGreen3);
        this.layerTwoTiles[46].setX(scale(multiplier, 8));
        this.layerTwoTiles[46].setY(scale(multiplier, 284));
        this.layerTwoTiles[47].setKind(this.kindChipGreen1);
        // At multiplier 1, 334 gives 222.6444, so 223.
        this.layerTwoTiles[47].setX(scale(multiplier, 334));
        // 312 gives 207.9792 at multiplier 1 and rounds to 208.
        this.layerTwoTiles[47].setY(scale(multiplier, 312));
        // Circles in layer two start at slot 48 and use all three circle kinds.
        this.layerTwoTiles[48].setKind(this.kindCircles3);
        // At multiplier 1, 12 gives 7.9992 and rounds to 8.
        this.layerTwoTiles[48].setX(scale(multiplier, 12));
        // 14 gives 9.3324 at multiplier 1, so 9.
        this.layerTwoTiles[48].setY(scale(multiplier, 14));
        this.layerTwoTiles[49].setKind(this.kindCircles2);
        // At multiplier 1, 15 gives 9.999 and rounds to 10, and y 79 gives 52.6614, so 53.
        this.layerTwoTiles[49].setX(scale(multiplier, 15));
        this.layerTwoTiles[49].setY(scale(multiplier, 79));
        this.layerTwoTiles[50].setKind(this.kindCircles2);
        this.layerTwoTiles[50].setX(scale(multiplier, 88));
        // 88 gives 58.6608 at multiplier 1, so 59; its y of 12 matches slot 48's x, so both are 8.
        this.layerTwoTiles[50].setY(scale(multiplier, 12));
        this.layerTwoTiles[51].setKind(this.kindCircles3);
        this.layerTwoTiles[51].setX(scale(multiplier, 552));
        this.layerTwoTiles[51].setY(scale(multiplier, 18));
        this.layerTwoTiles[52].setKind(this.kindCircles1);
        this.layerTwoTiles[52].setX(scale(multiplier, 619));
        // A y of 8 gives 5.3328 at multiplier 1 and rounds to 5.
        this.layerTwoTiles[52].setY(scale(multiplier, 8));
        this.layerTwoTiles[53].setKind(this.kindCircles3);
        this.layerTwoTiles[53].setX(scale(multiplier, 689));
        // 144 gives 95.9904 at multiplier 1, so 96.
        this.layerTwoTiles[53].setY(scale(multiplier, 144));
        this.layerTwoTiles[54].setKind(this.kindCircles2);
        this.layerTwoTiles[54].setX(scale(multiplier, 664));
        this.layerTwoTiles[54].setY(scale(multiplier, 554));
        this.layerTwoTiles[55].setKind(this.kindCircles1);
        this.layerTwoTiles[55].setX(scale(multiplier, 626));
        // 632 gives 421.2912 at multiplier 1 and rounds to 421.
        this.layerTwoTiles[55].setY(scale(multiplier, 632));
        this.layerTwoTiles[56].setKind(this.kindCircles3);
        this.layerTwoTiles[56].setX(scale(multiplier, 560));
        // 682 gives 454.6212 at multiplier 1, so 455.
        this.layerTwoTiles[56].setY(scale(multiplier, 682));
        this.layerTwoTiles[57].setKind(this.kindCircles2);
        this.layerTwoTiles[57].setX(scale(multiplier, 118));
        this.layerTwoTiles[57].setY(scale(multiplier, 664));
        this.layerTwoTiles[58].setKind(this.kindCircles2);
        this.layerTwoTiles[58].setX(scale(multiplier, 15));
        // 655 gives 436.623 at multiplier 1 and rounds to 437.
        this.layerTwoTiles[58].setY(scale(multiplier, 655));
        this.layerTwoTiles[59].setKind(this.kindCircles2);
        this.layerTwoTiles[59].setX(scale(multiplier, 9));
        // Slot 59 is the last slot layer two fills; at multiplier 1, 567 gives 377.9622, so 378.
        this.layerTwoTiles[59].setY(scale(multiplier, 567));

        // Layer three has houses in slots 0 to 3, chips in 4 to 49 and circles in 50 to 64. Slots
        // 65 to 79 stay kind 0.
        this.layerThreeTiles[0].setKind(this.kindHouseBlue);
        this.layerThreeTiles[0].setX(scale(multiplier, 1));
        // Slot 0 at layout (1, 2) lands at (1, 1) with multiplier 1, since 0.6666 and 1.3332 both
        // round to 1.
        this.layerThreeTiles[0].setY(scale(multiplier, 2));
        this.layerThreeTiles[1].setKind(this.kindHouseGreen);
        this.layerThreeTiles[1].setX(scale(multiplier, 155));
        this.layerThreeTiles[1].setY(scale(multiplier, 1));
        this.layerThreeTiles[2].setKind(this.kindHouseOrange);
        // 491 gives 327.3006 at multiplier 1 and rounds to 327.
        this.layerThreeTiles[2].setX(scale(multiplier, 491));
        this.layerThreeTiles[2].setY(scale(multiplier, 432));
        this.layerThreeTiles[3].setKind(this.kindHouseAmber);
        // 615 gives 409.959 at multiplier 1, so 410, one more than the 409 that layer one's 614
        // gives.
        this.layerThreeTiles[3].setX(scale(multiplier, 615));
        this.layerThreeTiles[3].setY(scale(multiplier, 432));
        // Layer three's chips run from slot 4 to slot 49 and use all twelve chip kinds.
        this.layerThreeTiles[4].setKind(this.kindChipOrange2);
        // 109 gives 72.6594 at multiplier 1 and rounds to 73.
        this.layerThreeTiles[4].setX(scale(multiplier, 109));
        this.layerThreeTiles[4].setY(scale(multiplier, 1));
        this.layerThreeTiles[5].setKind(this.kindChipGreen1);
        // 261 gives 173.9826 at multiplier 1, so 174.
        this.layerThreeTiles[5].setX(scale(multiplier, 261));
        this.layerThreeTiles[5].setY(scale(multiplier, 1));
        this.layerThreeTiles[6].setKind(this.kindChipBlue2);
        // 345 gives 229.977 at multiplier 1 and rounds to 230; slot 28 uses the same value as a y.
        this.layerThreeTiles[6].setX(scale(multiplier, 345));
        this.layerThreeTiles[6].setY(scale(multiplier, 1));
        this.layerThreeTiles[7].setKind(this.kindChipOrange1);
        this.layerThreeTiles[7].setX(scale(multiplier, 388));
        // This y of 3 gives 2 at multiplier 1, while the y of 1 in slots 4 to 6 gives 1.
        this.layerThreeTiles[7].setY(scale(multiplier, 3));
        this.layerThreeTiles[8].setKind(this.kindChipAmber2);
        this.layerThreeTiles[8].setX(scale(multiplier, 471));
        // 471 gives 313.9686 at multiplier 1 and rounds to 314.
        this.layerThreeTiles[8].setY(scale(multiplier, 3));
        this.layerThreeTiles[9].setKind(this.kindChipBlue3);
        this.layerThreeTiles[9].setX(scale(multiplier, 513));
        this.layerThreeTiles[9].setY(scale(multiplier, 1));
        this.layerThreeTiles[10].setKind(this.kindChipGreen3);
        // Slot 10 repeats slot 8's x of 471, so both get 314 at multiplier 1.
        this.layerThreeTiles[10].setX(scale(multiplier, 471));
        this.layerThreeTiles[10].setY(scale(multiplier, 43));
        this.layerThreeTiles[11].setKind(this.kindChipAmber3);
        this.layerThreeTiles[11].setX(scale(multiplier, 427));
        this.layerThreeTiles[11].setY(scale(multiplier, 87));
        this.layerThreeTiles[12].setKind(this.kindChipGreen2);
        this.layerThreeTiles[12].setX(scale(multiplier, 384));
        this.layerThreeTiles[12].setY(scale(multiplier, 95));
        this.layerThreeTiles[13].setKind(this.kindChipBlue2);
        this.layerThreeTiles[13].setX(scale(multiplier, 350));
        this.layerThreeTiles[13].setY(scale(multiplier, 129));
        this.layerThreeTiles[14].setKind(this.kindChipAmber1);
        this.layerThreeTiles[14].setX(scale(multiplier, 268));
        // 140 gives 93.324 at multiplier 1, so 93.
        this.layerThreeTiles[14].setY(scale(multiplier, 140));
        this.layerThreeTiles[15].setKind(this.kindChipOrange3);
        this.layerThreeTiles[15].setX(scale(multiplier, 286));
        // 228 gives 151.9848 at multiplier 1 and rounds to 152.
        this.layerThreeTiles[15].setY(scale(multiplier, 228));
        this.layerThreeTiles[16].setKind(this.kindChipBlue3);
        this.layerThreeTiles[16].setX(scale(multiplier, 264));
        this.layerThreeTiles[16].setY(scale(multiplier, 249));
        this.layerThreeTiles[17].setKind(this.kindChipGreen3);
        this.layerThreeTiles[17].setX(scale(multiplier, 224));
        this.layerThreeTiles[17].setY(scale(multiplier, 289));
        this.layerThreeTiles[18].setKind(this.kindChipOrange2);
        this.layerThreeTiles[18].setX(scale(multiplier, 182));
        this.layerThreeTiles[18].setY(scale(multiplier, 297));
        this.layerThreeTiles[19].setKind(this.kindChipGreen1);
        // 101 gives 67.3266 at multiplier 1, so 67.
        this.layerThreeTiles[19].setX(scale(multiplier, 101));
        this.layerThreeTiles[19].setY(scale(multiplier, 310));
        this.layerThreeTiles[20].setKind(this.kindChipAmber2);
        this.layerThreeTiles[20].setX(scale(multiplier, 90));
        this.layerThreeTiles[20].setY(scale(multiplier, 389));
        this.layerThreeTiles[21].setKind(this.kindChipBlue1);
        // 7 gives 4.6662 at multiplier 1 and rounds to 5.
        this.layerThreeTiles[21].setX(scale(multiplier, 7));
        this.layerThreeTiles[21].setY(scale(multiplier, 399));
        this.layerThreeTiles[22].setKind(this.kindChipGreen3);
        this.layerThreeTiles[22].setX(scale(multiplier, 27));
        this.layerThreeTiles[22].setY(scale(multiplier, 487));
        this.layerThreeTiles[23].setKind(this.kindChipAmber3);
        this.layerThreeTiles[23].setX(scale(multiplier, 2));
        this.layerThreeTiles[23].setY(scale(multiplier, 512));
        this.layerThreeTiles[24].setKind(this.kindChipOrange3);
        // Slots 24 to 27 all use x 1, so at any multiplier they share one scaled x.
        this.layerThreeTiles[24].setX(scale(multiplier, 1));
        this.layerThreeTiles[24].setY(scale(multiplier, 475));
        this.layerThreeTiles[25].setKind(this.kindChipAmber3);
        this.layerThreeTiles[25].setX(scale(multiplier, 1));
        this.layerThreeTiles[25].setY(scale(multiplier, 388));
        this.layerThreeTiles[26].setKind(this.kindChipOrange1);
        this.layerThreeTiles[26].setX(scale(multiplier, 1));
        this.layerThreeTiles[26].setY(scale(multiplier, 308));
        this.layerThreeTiles[27].setKind(this.kindChipGreen3);
        this.layerThreeTiles[27].setX(scale(multiplier, 1));
        this.layerThreeTiles[27].setY(scale(multiplier, 291));
        this.layerThreeTiles[28].setKind(this.kindChipBlue1);
        this.layerThreeTiles[28].setX(scale(multiplier, 639));
        this.layerThreeTiles[28].setY(scale(multiplier, 345));
        this.layerThreeTiles[29].setKind(this.kindChipOrange3);
        // 698 gives 465 at multiplier 1, one less than slot 31's 699.
        this.layerThreeTiles[29].setX(scale(multiplier, 698));
        this.layerThreeTiles[29].setY(scale(multiplier, 322));
        this.layerThreeTiles[30].setKind(this.kindChipGreen1);
        this.layerThreeTiles[30].setX(scale(multiplier, 636));
        this.layerThreeTiles[30].setY(scale(multiplier, 238));
        this.layerThreeTiles[31].setKind(this.kindChipBlue3);
        // 699 is the largest layout coordinate in any layer. With a multiplier of 2 it becomes
        // 0.6666 × 699 × 2, about 931.91, before rounding.
        this.layerThreeTiles[31].setX(scale(multiplier, 699));
        // 221 gives 147.3186 at multiplier 1, so 147.
        this.layerThreeTiles[31].setY(scale(multiplier, 221));
        this.layerThreeTiles[32].setKind(this.kindChipGreen3);
        // Slot 32 repeats slot 31's x of 699, so they share a column.
        this.layerThreeTiles[32].setX(scale(multiplier, 699));
        // 187 gives 124.6542 at multiplier 1 and rounds to 125.
        this.layerThreeTiles[32].setY(scale(multiplier, 187));
        this.layerThreeTiles[33].setKind(this.kindChipOrange3);
        this.layerThreeTiles[33].setX(scale(multiplier, 676));
        this.layerThreeTiles[33].setY(scale(multiplier, 210));
        this.layerThreeTiles[34].setKind(this.kindChipOrange2);
        this.layerThreeTiles[34].setX(scale(multiplier, 593));
        this.layerThreeTiles[34].setY(scale(multiplier, 289));
        this.layerThreeTiles[35].setKind(this.kindChipAmber1);
        this.layerThreeTiles[35].setX(scale(multiplier, 539));
        // 332 gives 221.3112 at multiplier 1, so 221.
        this.layerThreeTiles[35].setY(scale(multiplier, 332));
        this.layerThreeTiles[36].setKind(this.kindChipGreen2);
        this.layerThreeTiles[36].setX(scale(multiplier, 497));
        this.layerThreeTiles[36].setY(scale(multiplier, 383));
        this.layerThreeTiles[37].setKind(this.kindChipAmber3);
        this.layerThreeTiles[37].setX(scale(multiplier, 472));
        this.layerThreeTiles[37].setY(scale(multiplier, 415));
        this.layerThreeTiles[38].setKind(this.kindChipOrange2);
        this.layerThreeTiles[38].setX(scale(multiplier, 441));
        this.layerThreeTiles[38].setY(scale(multiplier, 439));
        this.layerThreeTiles[39].setKind(this.kindChipGreen2);
        this.layerThreeTiles[39].setX(scale(multiplier, 410));
        // Layout y 471 is the same value slot 8 uses as x, so both are 314 at multiplier 1.
        this.layerThreeTiles[39].setY(scale(multiplier, 471));
        this.layerThreeTiles[40].setKind(this.kindChipBlue1);
        this.layerThreeTiles[40].setX(scale(multiplier, 359));
        this.layerThreeTiles[40].setY(scale(multiplier, 512));
        this.layerThreeTiles[41].setKind(this.kindChipGreen3);
        this.layerThreeTiles[41].setX(scale(multiplier, 330));
        this.layerThreeTiles[41].setY(scale(multiplier, 556));
        this.layerThreeTiles[42].setKind(this.kindChipAmber2);
        this.layerThreeTiles[42].setX(scale(multiplier, 300));
        this.layerThreeTiles[42].setY(scale(multiplier, 580));
        this.layerThreeTiles[43].setKind(this.kindChipBlue3);
        this.layerThreeTiles[43].setX(scale(multiplier, 276));
        this.layerThreeTiles[43].setY(scale(multiplier, 610));
        this.layerThreeTiles[44].setKind(this.kindChipOrange1);
        this.layerThreeTiles[44].setX(scale(multiplier, 255));
        this.layerThreeTiles[44].setY(scale(multiplier, 635));
        this.layerThreeTiles[45].setKind(this.kindChipGreen2);
        this.layerThreeTiles[45].setX(scale(multiplier, 211));
        // 674 gives 449.2884 at multiplier 1 and rounds to 449.
        this.layerThreeTiles[45].setY(scale(multiplier, 674));
        this.layerThreeTiles[46].setKind(this.kindChipAmber3);
        this.layerThreeTiles[46].setX(scale(multiplier, 187));
        // Two thirds of 699 is exactly 466, but 0.6666 is just below two thirds, so at multiplier
        // 1 this y gives 465.9534 and only rounding brings it to 466.
        this.layerThreeTiles[46].setY(scale(multiplier, 699));
        this.layerThreeTiles[47].setKind(this.kindChipGreen2);
        this.layerThreeTiles[47].setX(scale(multiplier, 338));
        this.layerThreeTiles[47].setY(scale(multiplier, 679));
        this.layerThreeTiles[48].setKind(this.kindChipBlue3);
        this.layerThreeTiles[48].setX(scale(multiplier, 385));
        // Slot 48 shares y 699 with slot 46, so the two chips get the same scaled y.
        this.layerThreeTiles[48].setY(scale(multiplier, 699));
        this.layerThreeTiles[49].setKind(this.kindChipAmber1);
        this.layerThreeTiles[49].setX(scale(multiplier, 407));
        // 639 gives 425.9574 at multiplier 1, so 426.
        this.layerThreeTiles[49].setY(scale(multiplier, 639));
        // Circles in layer three fill slots 50 to 64, the last used index in this layer.
        this.layerThreeTiles[50].setKind(this.kindCircles2);
        // At multiplier 1, 16 gives 10.6656, so 11, and y 659 gives 439.2894, so 439.
        this.layerThreeTiles[50].setX(scale(multiplier, 16));
        this.layerThreeTiles[50].setY(scale(multiplier, 659));
        this.layerThreeTiles[51].setKind(this.kindCircles3);
        this.layerThreeTiles[51].setX(scale(multiplier, 134));
        this.layerThreeTiles[51].setY(scale(multiplier, 644));
        this.layerThreeTiles[52].setKind(this.kindCircles1);
        this.layerThreeTiles[52].setX(scale(multiplier, 43));
        this.layerThreeTiles[52].setY(scale(multiplier, 521));
        this.layerThreeTiles[53].setKind(this.kindCircles2);
        this.layerThreeTiles[53].setX(scale(multiplier, 212));
        this.layerThreeTiles[53].setY(scale(multiplier, 537));
        this.layerThreeTiles[54].setKind(this.kindCircles1);
        this.layerThreeTiles[54].setX(scale(multiplier, 186));
        this.layerThreeTiles[54].setY(scale(multiplier, 386));
        this.layerThreeTiles[55].setKind(this.kindCircles2);
        this.layerThreeTiles[55].setX(scale(multiplier, 338));
        this.layerThreeTiles[55].setY(scale(multiplier, 439));
        this.layerThreeTiles[56].setKind(this.kindCircles1);
        this.layerThreeTiles[56].setX(scale(multiplier, 414));
        this.layerThreeTiles[56].setY(scale(multiplier, 324));
        this.layerThreeTiles[57].setKind(this.kindCircles3);
        this.layerThreeTiles[57].setX(scale(multiplier, 317));
        // Slot 57 uses 317 on both axes, which gives 211.3122 and rounds to (211, 211) at
        // multiplier 1.
        this.layerThreeTiles[57].setY(scale(multiplier, 317));
        this.layerThreeTiles[58].setKind(this.kindCircles2);
        this.layerThreeTiles[58].setX(scale(multiplier, 371));
        // 215 gives 143.319 at multiplier 1, so 143.
        this.layerThreeTiles[58].setY(scale(multiplier, 215));
        this.layerThreeTiles[59].setKind(this.kindCircles2);
        this.layerThreeTiles[59].setX(scale(multiplier, 530));
        this.layerThreeTiles[59].setY(scale(multiplier, 219));
        this.layerThreeTiles[60].setKind(this.kindCircles3);
        this.layerThreeTiles[60].setX(scale(multiplier, 440));
        // 146 gives 97.3236 at multiplier 1 and rounds to 97.
        this.layerThreeTiles[60].setY(scale(multiplier, 146));
        this.layerThreeTiles[61].setKind(this.kindCircles1);
        this.layerThreeTiles[61].setX(scale(multiplier, 516));
        // 80 gives 53.328 at multiplier 1, so 53.
        this.layerThreeTiles[61].setY(scale(multiplier, 80));
        this.layerThreeTiles[62].setKind(this.kindCircles3);
        this.layerThreeTiles[62].setX(scale(multiplier, 582));
        // 31 gives 20.6646 at multiplier 1 and rounds to 21.
        this.layerThreeTiles[62].setY(scale(multiplier, 31));
        this.layerThreeTiles[63].setKind(this.kindCircles3);
        this.layerThreeTiles[63].setX(scale(multiplier, 669));
        this.layerThreeTiles[63].setY(scale(multiplier, 130));
        this.layerThreeTiles[64].setKind(this.kindCircles2);
        this.layerThreeTiles[64].setX(scale(multiplier, 658));
        // At multiplier 1, 658 gives 438.6228 and rounds to 439, the same value slot 50's y of 659
        // reaches; y 10 gives 6.666, so 7.
        this.layerThreeTiles[64].setY(scale(multiplier, 10));

        // Layer four has houses in slots 0 to 3, chips in 4 to 52 and circles in 53 to 66. It is
        // the fullest layer, leaving slots 67 to 79 at kind 0.
        this.layerFourTiles[0].setKind(this.kindHouseOrange);
        this.layerFourTiles[0].setX(scale(multiplier, 1));
        // 433 gives 288.6378 at multiplier 1, so 289.
        this.layerFourTiles[0].setY(scale(multiplier, 433));
        this.layerFourTiles[1].setKind(this.kindHouseBlue);
        this.layerFourTiles[1].setX(scale(multiplier, 153));
        // Slots 0 and 1 share y 433, so these two houses sit on one row.
        this.layerFourTiles[1].setY(scale(multiplier, 433));
        this.layerFourTiles[2].setKind(this.kindHouseAmber);
        this.layerFourTiles[2].setX(scale(multiplier, 498));
        // 498 gives 331.9668 at multiplier 1 and rounds to 332.
        this.layerFourTiles[2].setY(scale(multiplier, 1));
        this.layerFourTiles[3].setKind(this.kindHouseGreen);
        this.layerFourTiles[3].setX(scale(multiplier, 615));
        // 615 gives 410 at multiplier 1, the same x as layer three's slot 3.
        this.layerFourTiles[3].setY(scale(multiplier, 1));
        // Layer four's chips fill slots 4 to 52 and use all three sizes.
        this.layerFourTiles[4].setKind(this.kindChipGreen3);
        this.layerFourTiles[4].setX(scale(multiplier, 1));
        // 186 gives 123.9876 at multiplier 1, so 124.
        this.layerFourTiles[4].setY(scale(multiplier, 186));
        this.layerFourTiles[5].setKind(this.kindChipOrange2);
        this.layerFourTiles[5].setX(scale(multiplier, 5));
        // At multiplier 1, 5 gives 3.333 and rounds to 3, and 208 gives 138.6528, so 139.
        this.layerFourTiles[5].setY(scale(multiplier, 208));
        this.layerFourTiles[6].setKind(this.kindChipAmber1);
        this.layerFourTiles[6].setX(scale(multiplier, 8));
        // 8 gives 5.3328, so 5, and 252 gives 167.9832, so 168, at multiplier 1.
        this.layerFourTiles[6].setY(scale(multiplier, 252));
        this.layerFourTiles[7].setKind(this.kindChipGreen2);
        this.layerFourTiles[7].setX(scale(multiplier, 1));
        // Slots 7, 8 and 9 all use x 1 and so share one scaled column.
        this.layerFourTiles[7].setY(scale(multiplier, 335));
        this.layerFourTiles[8].setKind(this.kindChipBlue3);
        this.layerFourTiles[8].setX(scale(multiplier, 1));
        this.layerFourTiles[8].setY(scale(multiplier, 380));
        this.layerFourTiles[9].setKind(this.kindChipAmber3);
        this.layerFourTiles[9].setX(scale(multiplier, 1));
        // 408 gives 271.9728 at multiplier 1 and rounds to 272.
        this.layerFourTiles[9].setY(scale(multiplier, 408));
        this.layerFourTiles[10].setKind(this.kindChipBlue2);
        this.layerFourTiles[10].setX(scale(multiplier, 95));
        this.layerFourTiles[10].setY(scale(multiplier, 296));
        this.layerFourTiles[11].setKind(this.kindChipGreen1);
        // 110 gives 73.326 at multiplier 1, so 73.
        this.layerFourTiles[11].setX(scale(multiplier, 110));
        this.layerFourTiles[11].setY(scale(multiplier, 339));
        this.layerFourTiles[12].setKind(this.kindChipAmber3);
        this.layerFourTiles[12].setX(scale(multiplier, 197));
        this.layerFourTiles[12].setY(scale(multiplier, 384));
        this.layerFourTiles[13].setKind(this.kindChipGreen3);
        this.layerFourTiles[13].setX(scale(multiplier, 222));
        // 409 gives 272.6394 and rounds to 273, one more than slot 9's 408 gives.
        this.layerFourTiles[13].setY(scale(multiplier, 409));
        this.layerFourTiles[14].setKind(this.kindChipOrange3);
        this.layerFourTiles[14].setX(scale(multiplier, 261));
        // 448 gives 298.6368 at multiplier 1, so 299.
        this.layerFourTiles[14].setY(scale(multiplier, 448));
        this.layerFourTiles[15].setKind(this.kindChipGreen2);
        this.layerFourTiles[15].setX(scale(multiplier, 268));
        this.layerFourTiles[15].setY(scale(multiplier, 469));
        this.layerFourTiles[16].setKind(this.kindChipAmber2);
        this.layerFourTiles[16].setX(scale(multiplier, 299));
        // 500 gives 333.3 at multiplier 1 and rounds down to 333.
        this.layerFourTiles[16].setY(scale(multiplier, 500));
        this.layerFourTiles[17].setKind(this.kindChipOrange1);
        this.layerFourTiles[17].setX(scale(multiplier, 311));
        // 540 gives 359.964 at multiplier 1, so 360.
        this.layerFourTiles[17].setY(scale(multiplier, 540));
        this.layerFourTiles[18].setKind(this.kindChipAmber2);
        this.layerFourTiles[18].setX(scale(multiplier, 392));
        // 593 gives 395.2938 at multiplier 1 and rounds to 395.
        this.layerFourTiles[18].setY(scale(multiplier, 593));
        this.layerFourTiles[19].setKind(this.kindChipGreen2);
        this.layerFourTiles[19].setX(scale(multiplier, 430));
        this.layerFourTiles[19].setY(scale(multiplier, 631));
        this.layerFourTiles[20].setKind(this.kindChipBlue2);
        this.layerFourTiles[20].setX(scale(multiplier, 466));
        // 672 gives 447.9552 at multiplier 1, so 448.
        this.layerFourTiles[20].setY(scale(multiplier, 672));
        this.layerFourTiles[21].setKind(this.kindChipAmber3);
        this.layerFourTiles[21].setX(scale(multiplier, 512));
        // 512 gives 341.2992 at multiplier 1, so 341, while slot 31's y of 513 gives 342.
        this.layerFourTiles[21].setY(scale(multiplier, 699));
        this.layerFourTiles[22].setKind(this.kindChipGreen3);
        this.layerFourTiles[22].setX(scale(multiplier, 438));
        // 438 gives 291.9708 at multiplier 1 and rounds to 292.
        this.layerFourTiles[22].setY(scale(multiplier, 699));
        this.layerFourTiles[23].setKind(this.kindChipBlue1);
        this.layerFourTiles[23].setX(scale(multiplier, 348));
        this.layerFourTiles[23].setY(scale(multiplier, 639));
        this.layerFourTiles[24].setKind(this.kindChipGreen1);
        this.layerFourTiles[24].setX(scale(multiplier, 263));
        // 263 gives 175.3158 at multiplier 1, so 175.
        this.layerFourTiles[24].setY(scale(multiplier, 639));
        this.layerFourTiles[25].setKind(this.kindChipGreen2);
        this.layerFourTiles[25].setX(scale(multiplier, 109));
        this.layerFourTiles[25].setY(scale(multiplier, 679));
        this.layerFourTiles[26].setKind(this.kindChipOrange1);
        this.layerFourTiles[26].setX(scale(multiplier, 639));
        this.layerFourTiles[26].setY(scale(multiplier, 291));
        this.layerFourTiles[27].setKind(this.kindChipAmber3);
        // Slots 27, 28, 29 and 31 all use x 699, which gives 466 at multiplier 1.
        this.layerFourTiles[27].setX(scale(multiplier, 699));
        this.layerFourTiles[27].setY(scale(multiplier, 372));
        this.layerFourTiles[28].setKind(this.kindChipGreen3);
        this.layerFourTiles[28].setX(scale(multiplier, 699));
        this.layerFourTiles[28].setY(scale(multiplier, 403));
        this.layerFourTiles[29].setKind(this.kindChipOrange3);
        this.layerFourTiles[29].setX(scale(multiplier, 699));
        this.layerFourTiles[29].setY(scale(multiplier, 436));
        this.layerFourTiles[30].setKind(this.kindChipGreen2);
        this.layerFourTiles[30].setX(scale(multiplier, 674));
        // 468 gives 311.9688 at multiplier 1 and rounds to 312.
        this.layerFourTiles[30].setY(scale(multiplier, 468));
        this.layerFourTiles[31].setKind(this.kindChipAmber3);
        this.layerFourTiles[31].setX(scale(multiplier, 699));
        this.layerFourTiles[31].setY(scale(multiplier, 513));
        this.layerFourTiles[32].setKind(this.kindChipBlue3);
        this.layerFourTiles[32].setX(scale(multiplier, 648));
        this.layerFourTiles[32].setY(scale(multiplier, 463));
        this.layerFourTiles[33].setKind(this.kindChipOrange2);
        this.layerFourTiles[33].setX(scale(multiplier, 618));
        // 418 gives 278.6388 at multiplier 1, so 279.
        this.layerFourTiles[33].setY(scale(multiplier, 418));
        this.layerFourTiles[34].setKind(this.kindChipAmber3);
        this.layerFourTiles[34].setX(scale(multiplier, 592));
        this.layerFourTiles[34].setY(scale(multiplier, 407));
        this.layerFourTiles[35].setKind(this.kindChipGreen1);
        this.layerFourTiles[35].setX(scale(multiplier, 546));
        // 317 gives 211.3122 at multiplier 1, so 211.
        this.layerFourTiles[35].setY(scale(multiplier, 317));
        this.layerFourTiles[36].setKind(this.kindChipBlue2);
        this.layerFourTiles[36].setX(scale(multiplier, 502));
        this.layerFourTiles[36].setY(scale(multiplier, 302));
        this.layerFourTiles[37].setKind(this.kindChipAmber3);
        this.layerFourTiles[37].setX(scale(multiplier, 479));
        this.layerFourTiles[37].setY(scale(multiplier, 293));
        this.layerFourTiles[38].setKind(this.kindChipGreen2);
        this.layerFourTiles[38].setX(scale(multiplier, 449));
        this.layerFourTiles[38].setY(scale(multiplier, 249));
        this.layerFourTiles[39].setKind(this.kindChipOrange3);
        this.layerFourTiles[39].setX(scale(multiplier, 423));
        // 237 gives 157.9842 at multiplier 1 and rounds to 158.
        this.layerFourTiles[39].setY(scale(multiplier, 237));
        this.layerFourTiles[40].setKind(this.kindChipAmber1);
        this.layerFourTiles[40].setX(scale(multiplier, 374));
        // 145 gives 96.657 at multiplier 1, so 97.
        this.layerFourTiles[40].setY(scale(multiplier, 145));
        this.layerFourTiles[41].setKind(this.kindChipBlue2);
        this.layerFourTiles[41].setX(scale(multiplier, 332));
        this.layerFourTiles[41].setY(scale(multiplier, 131));
        this.layerFourTiles[42].setKind(this.kindChipOrange2);
        this.layerFourTiles[42].setX(scale(multiplier, 297));
        this.layerFourTiles[42].setY(scale(multiplier, 96));
        this.layerFourTiles[43].setKind(this.kindChipAmber3);
        this.layerFourTiles[43].setX(scale(multiplier, 274));
        this.layerFourTiles[43].setY(scale(multiplier, 88));
        this.layerFourTiles[44].setKind(this.kindChipGreen2);
        this.layerFourTiles[44].setX(scale(multiplier, 241));
        // 41 gives 27.3306 at multiplier 1 and rounds to 27.
        this.layerFourTiles[44].setY(scale(multiplier, 41));
        this.layerFourTiles[45].setKind(this.kindChipAmber2);
        this.layerFourTiles[45].setX(scale(multiplier, 211));
        // A y of 4 gives 2.6664 at multiplier 1, so 3.
        this.layerFourTiles[45].setY(scale(multiplier, 4));
        this.layerFourTiles[46].setKind(this.kindChipBlue3);
        this.layerFourTiles[46].setX(scale(multiplier, 186));
        // Slots 46 to 52 all use y 1, so these seven chips share one row at any multiplier.
        this.layerFourTiles[46].setY(scale(multiplier, 1));
        this.layerFourTiles[47].setKind(this.kindChipOrange3);
        this.layerFourTiles[47].setX(scale(multiplier, 259));
        this.layerFourTiles[47].setY(scale(multiplier, 1));
        this.layerFourTiles[48].setKind(this.kindChipAmber3);
        this.layerFourTiles[48].setX(scale(multiplier, 289));
        this.layerFourTiles[48].setY(scale(multiplier, 1));
        this.layerFourTiles[49].setKind(this.kindChipBlue2);
        this.layerFourTiles[49].setX(scale(multiplier, 319));
        this.layerFourTiles[49].setY(scale(multiplier, 1));
        this.layerFourTiles[50].setKind(this.kindChipGreen3);
        this.layerFourTiles[50].setX(scale(multiplier, 365));
        this.layerFourTiles[50].setY(scale(multiplier, 1));
        this.layerFourTiles[51].setKind(this.kindChipOrange1);
        this.layerFourTiles[51].setX(scale(multiplier, 389));
        this.layerFourTiles[51].setY(scale(multiplier, 1));
        this.layerFourTiles[52].setKind(this.kindChipAmber3);
        this.layerFourTiles[52].setX(scale(multiplier, 472));
        // 472 gives 314.6352 at multiplier 1 and rounds to 315.
        this.layerFourTiles[52].setY(scale(multiplier, 1));
        // Circles in layer four fill slots 53 to 66, and slot 66 is the highest index the layout
        // uses in any layer.
        this.layerFourTiles[53].setKind(this.kindCircles3);
        this.layerFourTiles[53].setX(scale(multiplier, 678));
        // 682 gives 454.6212 at multiplier 1, so 455.
        this.layerFourTiles[53].setY(scale(multiplier, 682));
        this.layerFourTiles[54].setKind(this.kindCircles2);
        this.layerFourTiles[54].setX(scale(multiplier, 639));
        // 579 gives 385.9614 at multiplier 1 and rounds to 386.
        this.layerFourTiles[54].setY(scale(multiplier, 579));
        this.layerFourTiles[55].setKind(this.kindCircles2);
        this.layerFourTiles[55].setX(scale(multiplier, 515));
        this.layerFourTiles[55].setY(scale(multiplier, 600));
        this.layerFourTiles[56].setKind(this.kindCircles1);
        this.layerFourTiles[56].setX(scale(multiplier, 547));
        // 469 gives 312.6354 at multiplier 1, so 313.
        this.layerFourTiles[56].setY(scale(multiplier, 469));
        this.layerFourTiles[57].setKind(this.kindCircles2);
        this.layerFourTiles[57].setX(scale(multiplier, 417));
        this.layerFourTiles[57].setY(scale(multiplier, 480));
        this.layerFourTiles[58].setKind(this.kindCircles3);
        this.layerFourTiles[58].setX(scale(multiplier, 450));
        // 388 gives 258.6408 at multiplier 1 and rounds to 259.
        this.layerFourTiles[58].setY(scale(multiplier, 388));
        this.layerFourTiles[59].setKind(this.kindCircles3);
        this.layerFourTiles[59].setX(scale(multiplier, 423));
        this.layerFourTiles[59].setY(scale(multiplier, 309));
        this.layerFourTiles[60].setKind(this.kindCircles1);
        this.layerFourTiles[60].setX(scale(multiplier, 297));
        this.layerFourTiles[60].setY(scale(multiplier, 314));
        this.layerFourTiles[61].setKind(this.kindCircles3);
        this.layerFourTiles[61].setX(scale(multiplier, 228));
        this.layerFourTiles[61].setY(scale(multiplier, 317));
        this.layerFourTiles[62].setKind(this.kindCircles2);
        this.layerFourTiles[62].setX(scale(multiplier, 275));
        this.layerFourTiles[62].setY(scale(multiplier, 186));
        this.layerFourTiles[63].setKind(this.kindCircles1);
        this.layerFourTiles[63].setX(scale(multiplier, 106));
        // 191 gives 127.3206 at multiplier 1, so 127.
        this.layerFourTiles[63].setY(scale(multiplier, 191));
        this.layerFourTiles[64].setKind(this.kindCircles2);
        this.layerFourTiles[64].setX(scale(multiplier, 165));
        // 87 gives 57.9942 at multiplier 1 and rounds to 58.
        this.layerFourTiles[64].setY(scale(multiplier, 87));
        this.layerFourTiles[65].setKind(this.kindCircles3);
        this.layerFourTiles[65].setX(scale(multiplier, 52));
        // 139 gives 92.6574 at multiplier 1, so 93.
        this.layerFourTiles[65].setY(scale(multiplier, 139));
        this.layerFourTiles[66].setKind(this.kindCircles1);
        this.layerFourTiles[66].setX(scale(multiplier, 7));
        // At multiplier 1 the last placed tile lands at (5, 7): 7 gives 4.6662 and 11 gives
        // 7.3326.
        this.layerFourTiles[66].setY(scale(multiplier, 11));
    }
}
