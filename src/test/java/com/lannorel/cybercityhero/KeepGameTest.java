package com.lannorel.cybercityhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import app.game.Button;
import app.game.Constants;
import app.game.GameBoard;
import app.game.LifespanData;
import app.game.MenuPhase;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import preferences.PrefsHelper;

/** Keeping the game over stop/relaunch and recreate; pause, resume, stop and restart. */
@RunWith(RobolectricTestRunner.class)
public class KeepGameTest {
    /**
     * Boards left running by earlier tests share the game's static state (effects, the ego's
     * life bar): their render threads are stopped so they cannot change it under these tests.
     */
    @Before
    public void stopEarlierBoards() {
        GameHost.endRunning();
    }

    @Test
    public void stopRelaunchAndRecreateKeepTheGame() throws Exception {
        GameHost host = new GameHost().launch();
        HwScreen s = host.screen();
        host.tap(s.menuPanel.levelsButton);
        host.tap(s.levelsPanel.level7);
        host.tap(s.levelsPanel.backButton);
        host.tap((Button) s.menuPanel.idleImage);
        host.drag(200, 300, 100, 300, 1500);
        host.tap(s.gameBoard.pauseButton);
        host.tap(s.optionsPanel.musicOnButton);
        host.tap(s.optionsPanel.upperButton);
        s.gameBoard.coin.items[0].visible = false; // a coin taken
        String status = host.status();
        host.stop();
        Map<String, Object> kept = state(s);
        host.relaunch();
        assertSame(kept, state(host.screen()));
        host.tap((Button) host.screen().menuPanel.idleImage);
        assertEquals(status, host.status());
        assertFalse(host.screen().gameBoard.coin.items[0].visible);
        assertFalse(host.screen().audio.musicPlayer.isPlaying());

        host.screen().gameBoard.background.scrollX -= 7;
        host.pause();
        kept = state(host.screen());
        host.recreate();
        assertSame(kept, state(host.screen()));
        host.resume();
        host.tap((Button) host.screen().menuPanel.idleImage);
        assertEquals(status, host.status());
    }

    @Test
    public void pauseFreezesResumeThawsRestartPlaysOnDestroyReleases() throws Exception {
        GameHost host = new GameHost().launch();
        HwScreen s = host.screen();
        host.tap((Button) s.menuPanel.idleImage);
        MediaPlayer music = s.audio.musicPlayer;
        assertTrue(music.isPlaying());
        host.pause();
        assertFalse(music.isPlaying());
        Map<String, Object> frozen = state(s);
        host.drag(200, 300, 100, 300, 500);
        host.advance(1000);
        assertSame(frozen, state(s));
        host.resume();
        assertTrue(music.isPlaying());
        host.drag(200, 300, 100, 300, 500);
        assertNotEquals(frozen.get("BackgroundmMoveX"), state(s).get("BackgroundmMoveX"));

        host.tap(s.gameBoard.pauseButton);
        host.tap(s.optionsPanel.middleButton);
        assertEquals(MenuPhase.MENU, host.phase());
        host.pause();
        host.resume();
        assertFalse(music.isPlaying()); // no music back on MENU

        // Back from the home screen, the same activity draws the board and plays its music.
        host.stop();
        host.restart();
        host.tap((Button) s.menuPanel.idleImage);
        assertTrue(GameHost.shows(host.frame(), s.gameBoard.pauseButton));
        assertTrue(music.isPlaying());

        host.stop();
        host.controller.destroy(); // the teardown must not throw
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
        assertTrue(s.assets.menuBackground.background.isRecycled());
        assertTrue(((Bitmap) s.assets.analyzeButton.idleImage).isRecycled());
    }

    /**
     * A fresh install starts centred; an empty store of either kind gives every default (music
     * on, effects off, full energy, no saved scroll, ego, enemies or items), and a missing level
     * keeps the current one.
     */
    @Test
    public void missingKeysFallBackToDefaults() throws Exception {
        GameHost host = new GameHost().launch();
        HwScreen s = host.screen();
        GameBoard b = s.gameBoard;
        assertEquals(b.background.initialScrollX, b.background.scrollX);
        assertEquals(b.egoWalk.centerX, b.egoWalk.posX);
        host.stop();
        for (int mode = 1; mode <= 2; mode++) {
            s.musicEnabled = false;
            Constants.lightningBehindActive = true;
            LifespanData.energy = 1;
            b.currentLevel = 5;
            PrefsHelper.settings = host.activity.getPreferences(0);
            PrefsHelper.settings.edit().clear().commit();
            PrefsHelper.savedState = new Bundle();
            PrefsHelper.storageMode = mode;
            s.loadPreferences();
            PrefsHelper.storageMode = 1;
            assertTrue(s.musicEnabled);
            assertFalse(Constants.lightningBehindActive);
            assertEquals(4, LifespanData.energy);
            assertEquals(5, b.currentLevel);
            assertEquals(b.background.notSet, b.background.scrollX);
            assertEquals(b.egoWalk.notSet, b.egoWalk.posX);
            assertEquals(0, b.monsters1.mEnemyNo);
            assertEquals(0, b.coin.activeCount);
        }
    }

    /**
     * Every key is read back into the field it was written from, each store in its own: a new
     * launch reads the preferences (storageMode 1) and onStop writes them, a restore reads the
     * Bundle (storageMode 2) and onSaveInstanceState writes it, while the other store holds
     * other values.
     */
    @Test
    public void eachStoreReadsBackWhatItWrote() throws Exception {
        GameHost host = new GameHost().launch();
        host.stop();
        Map<String, Object> saved = state(host.screen());
        Map<String, Object> inPrefs = distinct(saved, 0);
        Map<String, Object> inBundle = distinct(saved, 1);
        SharedPreferences prefs = host.activity.getPreferences(0);
        SharedPreferences.Editor editor = prefs.edit().clear();
        Bundle bundle = new Bundle();
        inPrefs.forEach((k, v) -> {
            if (v instanceof Boolean) editor.putBoolean(k, (Boolean) v);
            else if (v instanceof Float) editor.putFloat(k, (Float) v);
            else editor.putInt(k, (Integer) v);
        });
        editor.commit();
        inBundle.forEach((k, v) -> {
            if (v instanceof Boolean) bundle.putBoolean(k, (Boolean) v);
            else if (v instanceof Float) bundle.putFloat(k, (Float) v);
            else bundle.putInt(k, (Integer) v);
        });
        ActivityController<HwMain> launched = Robolectric.buildActivity(HwMain.class).setup();
        assertSame(inPrefs, shared(state(launched.get().hwScreen)));
        ActivityController<HwMain> restored = Robolectric.buildActivity(HwMain.class).setup(bundle);
        assertSame(inBundle, shared(state(restored.get().hwScreen)));

        Bundle out = new Bundle();
        restored.pause().stop().saveInstanceState(out);
        assertSame(inBundle, shared(prefs.getAll()));
        out.keySet().removeIf(k -> k.startsWith("android:"));
        Map<String, Object> written = new TreeMap<>();
        for (String k : out.keySet()) written.put(k, out.get(k));
        assertSame(inBundle, shared(written));
    }

    /** Fails naming the first few keys whose values differ. */
    private static void assertSame(Map<String, Object> expected, Map<String, Object> actual) {
        TreeMap<String, String> diff = new TreeMap<>();
        TreeMap<String, Object> all = new TreeMap<>(expected);
        all.putAll(actual);
        for (String k : all.keySet()) {
            if (!Objects.equals(expected.get(k), actual.get(k)) && diff.size() < 5) {
                diff.put(k, expected.get(k) + " -> " + actual.get(k));
            }
        }
        assertEquals("{}", diff.toString());
    }

    /** The game state as savePreferences writes it (into a Bundle), less the pause flag. */
    private static Map<String, Object> state(HwScreen s) {
        Bundle out = new Bundle();
        PrefsHelper.storageMode = 2;
        PrefsHelper.savedState = out;
        s.savePreferences();
        PrefsHelper.storageMode = 1;
        Map<String, Object> map = new TreeMap<>();
        for (String k : out.keySet()) map.put(k, out.get(k));
        map.remove("mDoNothing");
        return map;
    }

    /** A value for every key unlike any other key's, keeping counts and the level in range. */
    private static Map<String, Object> distinct(Map<String, Object> saved, int salt) {
        Map<String, Object> map = new TreeMap<>();
        int i = 0;
        for (Map.Entry<String, Object> e : saved.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            i++;
            if (v instanceof Boolean) v = (i + salt) % 2 == 0;
            else if (v instanceof Float) v = i + salt + 0.5f;
            else if (k.equals("mLevel")) v = 3 + salt;
            else if (!k.endsWith("mEnemyNo") && !k.endsWith("mCurrentItems")) v = 100000 + 4 * i + salt;
            map.put(k, v);
        }
        return shared(map);
    }

    /**
     * The ego's life bar values are static, shared by its three sprites: the last one loaded
     * (ego_fight) gives them all, so only its keys are compared.
     */
    private static Map<String, Object> shared(Map<String, ?> in) {
        Map<String, Object> map = new TreeMap<>(in);
        map.remove("mDoNothing");
        map.keySet().removeIf(k -> k.startsWith("ego_wa") && k.contains("Lifespan"));
        return map;
    }
}
