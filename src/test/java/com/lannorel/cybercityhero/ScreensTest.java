/*
 * Robolectric tests that drive the game through a GameHost session. Each test launches the
 * activity, then taps buttons or dispatches raw MotionEvents, and checks the menu phase, the
 * status string, the drawn frame or the audio state. Scores are seeded into the activity's
 * preferences before launch so the board loads them. The helper board() launches the game and
 * enters the board. fingers() sends one multi-pointer event and lets the game clock run, so the
 * game handles it before the next assertion.
 */
package com.lannorel.cybercityhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import app.game.BackgroundLayer;
import app.game.Button;
import app.game.Constants;
import app.game.EgoControls;
import app.game.EgoSprite;
import app.game.EgoSpriteSet;
import app.game.MenuPhase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import preferences.PrefsHelper;

/** The options, levels, website, analyser and next screens, then the press rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Session of the current test; each test assigns it before its first tap.
     */
    private GameHost host;

    /** Stores coins and enemies for a level in the activity's preferences, as an earlier run left them. */
    private static void storeScores(int level, int coins, int enemies) {
        // The key index is zero-based while the status is one-based: storeScores(3, 7, 5) writes
        // level3mCoinsScore=7, and picking level 4 then reads it. commit() writes at once, so the
        // values exist before the activity is launched.
        RuntimeEnvironment.getApplication().getSharedPreferences("HwMain", Context.MODE_PRIVATE).edit()
                .putInt("level" + level + "mCoinsScore", coins).putInt("level" + level + "mEnemyScore", enemies).commit();
    }

    private static GameHost board() throws Exception {
        GameHost h = new GameHost().launch();
        // Tapping the menu's idle image is what enters the board in these tests.
        h.tap((Button) h.screen().menuPanel.idleImage);
        return h;
    }

    /** Whether the coin sound reaches the SoundPool when the board asks for it. */
    private static boolean coinSoundPlays(GameHost host) throws Exception {
        ShadowSoundPool pool = shadowOf(host.screen().audio.soundPool);
        // Clearing first means only a coin sound played in the 40 ms below counts.
        pool.clearPlayed();
        // The flag asks the board to play the coin sound; advancing lets the render loop take it
        // up and reach the SoundPool, or not when sound is off.
        Constants.playCoinSound = true;
        host.advance(40);
        return pool.wasResourcePlayed(R.raw.coin);
    }

    @Test
    public void optionsToggleAudioResumeResetAndMainMenu() throws Exception {
        // Level 0 shows as level=1, so the first status check expects 4 coins and 2 enemies, and
        // the check after reset expects zeros.
        storeScores(0, 4, 2);
        host = board();
        HwScreen s = host.screen();
        EgoSpriteSet o = s.optionsPanel;
        assertTrue(s.audio.musicPlayer.isPlaying());
        host.tap(s.gameBoard.pauseButton);
        assertEquals(MenuPhase.OPTIONS, host.phase());
        // Tapping the on buttons turns music and sound off, and the frame then draws the off
        // images in their place.
        host.tap(o.musicOnButton);
        host.tap(o.soundOnButton);
        Bitmap frame = host.frame();
        assertTrue(GameHost.shows(frame, o.musicOffButton) && GameHost.shows(frame, o.soundOffButton));
        assertFalse(s.audio.musicPlayer.isPlaying());
        // Resuming keeps the stored scores and keeps the muted sound, so no coin sound plays.
        host.tap(o.upperButton);
        assertEquals("screen=BOARD level=1 coins=4 enemies=2 copies=0/10", host.status());
        assertFalse(coinSoundPlays(host));
        host.tap(s.gameBoard.pauseButton);
        host.tap(o.lowerButton);
        assertEquals(MenuPhase.RESET, host.phase());
        // The right button backs out of the reset screen and changes nothing, so music stays off.
        host.tap(s.resetPanel.rightButton);
        assertEquals(MenuPhase.OPTIONS, host.phase());
        assertTrue(GameHost.shows(host.frame(), o.musicOffButton));
        host.tap(o.lowerButton);
        // The left button confirms: scores drop to zero, and music and sound are switched back on.
        host.tap(s.resetPanel.leftButton);
        assertEquals(MenuPhase.OPTIONS, host.phase());
        frame = host.frame();
        assertTrue(GameHost.shows(frame, o.musicOnButton) && GameHost.shows(frame, o.soundOnButton));
        assertTrue(s.audio.musicPlayer.isPlaying());
        host.tap(o.upperButton);
        assertEquals("screen=BOARD level=1 coins=0 enemies=0 copies=0/10", host.status());
        assertTrue(coinSoundPlays(host));
        host.tap(s.gameBoard.pauseButton);
        // The middle button leaves for the menu, which stops the music.
        host.tap(o.middleButton);
        assertEquals(MenuPhase.MENU, host.phase());
        assertFalse(s.audio.musicPlayer.isPlaying());
    }

    @Test
    public void levelPickShowsItsStoredScores() throws Exception {
        storeScores(3, 7, 5);
        host = new GameHost().launch();
        HwScreen s = host.screen();
        host.tap(s.menuPanel.levelsButton);
        assertEquals(MenuPhase.LEVELS, host.phase());
        Bitmap frame = host.frame();
        assertTrue(GameHost.shows(frame, s.levelsPanel.backButton) && GameHost.shows(frame, s.levelsPanel.level16));
        // Picking a level does not start play; the board opens with that level on the next tap of
        // the idle image.
        host.tap(s.levelsPanel.level4);
        host.tap(s.levelsPanel.backButton);
        assertEquals(MenuPhase.MENU, host.phase());
        host.tap((Button) s.menuPanel.idleImage);
        assertEquals("screen=BOARD level=4 coins=7 enemies=5 copies=0/10", host.status());
        assertEquals(7, s.gameBoard.hudPanel.coinsScore);
        assertEquals(5, s.gameBoard.hudPanel.enemyScore);
    }

    @Test
    public void websiteStartsViewIntent() throws Exception {
        host = new GameHost().launch();
        // The pressed image also acts as a button that opens the website by a VIEW intent, and the
        // phase stays MENU.
        host.tap((Button) host.screen().menuPanel.pressedImage);
        Intent intent = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.game-studio.example", intent.getDataString());
        assertEquals(MenuPhase.MENU, host.phase());
    }

    @Test
    public void analyserMovesTheEgoAndOpensScreens() throws Exception {
        host = board();
        HwScreen s = host.screen();
        EgoControls c = s.analyserPanel;
        BackgroundLayer layer = s.gameBoard.background;
        EgoSprite ego = s.gameBoard.egoWalk;
        host.tap(s.gameBoard.analyzerButton);
        assertEquals(MenuPhase.ANALYSER, host.phase());
        assertTrue(GameHost.shows(host.frame(), c.playButton));
        // The order is top-left, top-right, bottom-left, bottom-right, so odd i is a right corner
        // and i above 1 a bottom one. For i = 2 the ego goes to leftEdge and bottomEdge, with
        // scroll 0 on x and maxMoveY on y.
        Button[] corners = {c.egoTopLeftButton, c.egoTopRightButton, c.egoBottomLeftButton, c.egoBottomRightButton};
        for (int i = 0; i < 4; i++) {
            host.tap(corners[i]);
            boolean right = i % 2 == 1, bottom = i > 1;
            assertEquals(right ? PrefsHelper.rightEdge : PrefsHelper.leftEdge, ego.posX);
            assertEquals(bottom ? PrefsHelper.bottomEdge : PrefsHelper.topEdge, ego.posY);
            assertEquals(right ? PrefsHelper.maxMoveX : 0, layer.scrollX);
            assertEquals(bottom ? PrefsHelper.maxMoveY : 0, layer.scrollY);
        }
        // The loop ends at bottom-right, so the save holds that spot; after a move away, go brings
        // the scroll back to both maxima with the ego at the centre.
        host.tap(c.saveEgoButton);
        host.tap(c.egoTopLeftButton);
        host.tap(c.goEgoButton);
        assertEquals(PrefsHelper.maxMoveX, layer.scrollX);
        assertEquals(PrefsHelper.maxMoveY, layer.scrollY);
        assertEquals(ego.centerX, ego.posX);
        // Reset puts the scroll back to its initial value and stays on the analyser.
        host.tap(c.resetButton);
        assertEquals(layer.initialScrollX, layer.scrollX);
        assertEquals(MenuPhase.ANALYSER, host.phase());
        host.tap(c.screenReplayButton);
        assertEquals(MenuPhase.REPLAY, host.phase());
        host.tap(s.replayPanel.topButton);
        host.tap(s.gameBoard.analyzerButton);
        host.tap(c.screenAdButton);
        assertEquals(MenuPhase.AD, host.phase());
        host.tap(s.adPanel.button);
        host.tap(s.gameBoard.analyzerButton);
        host.tap(c.playButton);
        assertEquals(MenuPhase.BOARD, host.phase());
        Button[] nextButtons = {s.nextPanel.topButton, s.nextPanel.middleButton, s.nextPanel.bottomButton};
        // Top and middle of the next screen return to the board, bottom to the menu.
        MenuPhase[] after = {MenuPhase.BOARD, MenuPhase.BOARD, MenuPhase.MENU};
        for (int i = 0; i < 3; i++) {
            host.tap(s.gameBoard.analyzerButton);
            host.tap(c.screenNextButton);
            assertEquals(MenuPhase.NEXT, host.phase());
            host.tap(nextButtons[i]);
            assertEquals(after[i], host.phase());
        }
    }

    /** One event of up to two fingers (ids 0 and 1) at the given x, y pairs. */
    private static void fingers(GameHost host, int action, int... xy) throws Exception {
        // Pointer i gets id i and the pair xy[2i], xy[2i+1]; a trailing odd value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Pointer count n, then zero meta and button state, precision 1 on both axes, and zero
        // device, edge flags, source and flags.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        host.screen().dispatchTouchEvent(e);
        e.recycle();
        // 40 ms of game time lets the board act on the event before the caller checks it.
        host.advance(40);
    }

    /**
     * Shifted into the action, this makes POINTER_DOWN and POINTER_UP refer to pointer index 1.
     */
    private static final int POINTER_1 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

    @Test
    public void pressIsReleasedOnlyByItsOwnPointer() throws Exception {
        host = new GameHost().launch();
        Button play = (Button) host.screen().menuPanel.idleImage;
        int px = play.x + play.width / 2, py = play.y + play.height / 2;
        fingers(host, MotionEvent.ACTION_DOWN, px, py);
        fingers(host, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, px, py, 20, 20);
        // Lifting the second finger must not release the first finger's press, so play stays
        // pressed and the phase stays MENU until ACTION_UP.
        fingers(host, MotionEvent.ACTION_POINTER_UP | POINTER_1, px, py, 20, 20);
        assertEquals(MenuPhase.MENU, host.phase());
        assertTrue(play.pressed);
        fingers(host, MotionEvent.ACTION_UP, px, py);
        assertEquals(MenuPhase.BOARD, host.phase());

        // A second finger takes a press when the first holds none, and its lift releases it.
        Button pause = host.screen().gameBoard.pauseButton;
        px = pause.x + pause.width / 2;
        py = pause.y + pause.height / 2;
        // The first finger rests on no button, so the press belongs to the second finger, and its
        // POINTER_UP fires pause.
        fingers(host, MotionEvent.ACTION_DOWN, 20, 300);
        fingers(host, MotionEvent.ACTION_POINTER_DOWN | POINTER_1, 20, 300, px, py);
        fingers(host, MotionEvent.ACTION_POINTER_UP | POINTER_1, 20, 300, px, py);
        assertEquals(MenuPhase.OPTIONS, host.phase());
    }

    @Test
    public void dragLeavingTheButtonCancelsThePress() throws Exception {
        host = new GameHost().launch();
        Button play = (Button) host.screen().menuPanel.idleImage;
        int px = play.x + play.width / 2, py = play.y + play.height / 2;
        fingers(host, MotionEvent.ACTION_DOWN, px, py);
        // A full width right of the centre lies outside the button, so the move drops the press
        // and the later UP does nothing.
        fingers(host, MotionEvent.ACTION_MOVE, px + play.width, py);
        assertFalse(play.pressed);
        fingers(host, MotionEvent.ACTION_UP, px + play.width, py);
        assertEquals(MenuPhase.MENU, host.phase());
        // A drag that stays on the button keeps the press.
        fingers(host, MotionEvent.ACTION_DOWN, px, py);
        // A third of the width right of the centre is still inside the button, so the UP completes
        // the tap.
        fingers(host, MotionEvent.ACTION_MOVE, px + play.width / 3, py);
        fingers(host, MotionEvent.ACTION_UP, px + play.width / 3, py);
        assertEquals(MenuPhase.BOARD, host.phase());
    }
}
