package com.lannorel.cybercityhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import app.game.Button;
import app.game.MenuPhase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1 and 2: the menu at launch, and Play opening the board. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    @Test
    public void launchDrawsTheMenu() throws Exception {
        GameHost host = new GameHost().launch();
        Bitmap frame = host.frame();
        assertEquals(MenuPhase.MENU, host.phase());
        assertTrue(GameHost.shows(frame, (Button) host.screen().screenLayout.idleImage));
        assertTrue(GameHost.shows(frame, host.screen().screenLayout.levelsButton));
        assertTrue(GameHost.shows(frame, (Button) host.screen().screenLayout.pressedImage));
    }

    @Test
    public void playOpensTheBoard() throws Exception {
        GameHost host = new GameHost().launch();
        host.tap((Button) host.screen().screenLayout.idleImage);
        assertEquals(MenuPhase.BOARD, host.phase());
        Bitmap frame = host.frame();
        assertTrue(GameHost.shows(frame, host.screen().gameBoard.hudButton));
        assertTrue(GameHost.shows(frame, host.screen().gameBoard.hudStatus));
        assertFalse(GameHost.shows(frame, (Button) host.screen().screenLayout.idleImage));
    }
}
