/*
 * Robolectric tests of drawing: the menu shows its three buttons at launch, Play switches to the
 * board, and board pieces appear where expected. Checks compare single pixels of a captured frame
 * with pixels of the source images, mostly through GameHost.shows. The last two tests build
 * Background, CollisionCell and PathRenderer directly against plain bitmaps, with no running host.
 */
package com.lannorel.cybercityhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import app.game.Background;
import app.game.Button;
import app.game.CanvasHolder;
import app.game.CollisionCell;
import app.game.FrameAnimation;
import app.game.GameBoard;
import app.game.ItemManager;
import app.game.LevelLayout;
import app.game.MenuPhase;
import app.game.PathRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The menu at launch, and Play opening the board. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    @Test
    public void launchDrawsTheMenu() throws Exception {
        GameHost host = new GameHost().launch();
        Bitmap frame = host.frame();
        assertEquals(MenuPhase.MENU, host.phase());
        // shows compares one pixel, at the button's middle column and a quarter of its height,
        // with the same spot of its idle image.
        assertTrue(GameHost.shows(frame, (Button) host.screen().menuPanel.idleImage));
        assertTrue(GameHost.shows(frame, host.screen().menuPanel.levelsButton));
        assertTrue(GameHost.shows(frame, (Button) host.screen().menuPanel.pressedImage));
    }

    @Test
    public void playOpensTheBoard() throws Exception {
        GameHost host = new GameHost().launch();
        host.tap((Button) host.screen().menuPanel.idleImage);
        assertEquals(MenuPhase.BOARD, host.phase());
        Bitmap frame = host.frame();
        assertTrue(GameHost.shows(frame, host.screen().gameBoard.pauseButton));
        assertTrue(GameHost.shows(frame, host.screen().gameBoard.analyzerButton));
        // Play's image no longer at its place shows the board has replaced the menu.
        assertFalse(GameHost.shows(frame, (Button) host.screen().menuPanel.idleImage));

        // Up and down arrows, as a stored game may hold them, are drawn like the others (here over
        // the blocks, away from the enemies' streets).
        GameBoard board = host.screen().gameBoard;
        ItemManager[] arrows = {board.arrowUp, board.arrowDown};
        // The render thread holds the surface holder's lock for each frame, so adding under it
        // keeps a frame from seeing a half-added item.
        synchronized (host.screen().surfaceHolder) {
            // Item positions are map coordinates, so adding the scroll puts the arrows at screen x
            // 100 and 200, y 360.
            for (int i = 0; i < 2; i++) arrows[i].addItem(board.background.scrollX + 100 + 100 * i, board.background.scrollY + 360);
        }
        host.advance(GameHost.SLICE_MS);
        frame = host.frame();
        FrameAnimation[] images = {host.screen().assets.arrowUpAnimation, host.screen().assets.arrowDownAnimation};
        for (int i = 0; i < 2; i++) {
            // 30 px into each arrow on both axes; the test expects this pixel to match pixel (30,
            // 30) of the arrow's image.
            int pixel = frame.getPixel(130 + 100 * i, 390);
            // Either animation frame is accepted, since the capture may fall on either.
            assertTrue(pixel == images[i].frames[0].getPixel(30, 30) || pixel == images[i].frames[1].getPixel(30, 30));
        }
    }

    /** A background resized to its own size, then to another, shows its picture once, centred. */
    @Test
    public void backgroundResizesFromItsOwnImage() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Background menu = new Background(res, R.drawable.bg_menu_color, R.drawable.bg_menu, new CanvasHolder(null));
        Bitmap colour = BitmapFactory.decodeResource(res, R.drawable.bg_menu_color);
        // Resizing first to the colour image's own size and only then to 920 by 920 is the order
        // this test covers.
        menu.resize(colour.getWidth(), colour.getHeight());
        menu.resize(920, 920);
        // The corner still comes from the colour image, so the picture lies inside the background,
        // not over its corner.
        assertEquals(colour.getPixel(0, 0), menu.background.getPixel(0, 0));
        // The picture's pixel (230, 230) lands at (460, 460), an offset of 230 on each axis.
        assertEquals(menu.picture.getPixel(230, 230), menu.background.getPixel(460, 460));
    }

    /** Blocks and paths larger than the view are drawn while they cover any part of it. */
    @Test
    public void cellsLargerThanTheViewAreDrawn() {
        // Both kinds 0 and 1, the blocks and the paths, must give the same overlap results.
        for (int kind = 0; kind <= 1; kind++) {
            CollisionCell wide = new CollisionCell(kind);
            wide.leftOffset = -10;
            wide.width = 100;
            wide.height = 60;
            // top inside and bottom below, top above and bottom inside, both beyond the view
            for (int top : new int[] {20, -30, -10}) {
                wide.topOffset = top;
                // The box spans x -10 to 90 across the 40-px view; with tops 20, -30 and -10 it
                // spans y 20 to 80, -30 to 30 and -10 to 50, each crossing the view.
                assertTrue(wide.overlaps(0, 0, 40, 40));
            }
            // A top of 45 starts the box below the view's bottom at 40, so nothing overlaps.
            wide.topOffset = 45;
            assertFalse(wide.overlaps(0, 0, 40, 40));
        }
        Bitmap view = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        Resources res = RuntimeEnvironment.getApplication().getResources();
        PathRenderer blocks = new PathRenderer(new LevelLayout(res, 1f, new CanvasHolder(new Canvas(view))));
        blocks.addPoint(0, 0);
        blocks.draw(-10, -10, 40, 40);
        // Any non-zero middle pixel proves the block added at 0, 0 was drawn into the 40 by 40
        // bitmap.
        assertNotEquals(0, view.getPixel(20, 20));
    }
}
