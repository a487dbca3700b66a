package com.lannorel.cybercityhero;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.game.Button;
import app.game.GameBoard;
import app.game.MenuPhase;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the host's part for HwMain under Robolectric and nothing more: a surface drawing into a
 * Bitmap, the surface-size call a device makes, media info for MediaPlayer, touches, game time
 * and lifecycle steps.
 */
final class GameHost {
    static final int WIDTH = 800;
    static final int HEIGHT = 480;
    /** The looper's clock moves in slices of this many ms while game time passes. */
    static final int SLICE_MS = 20;

    /** The host last launched: its render thread ends when the next test launches. */
    private static GameHost running;

    ActivityController<HwMain> controller;
    HwMain activity;
    BitmapSurface surface;

    GameHost launch() throws InterruptedException {
        endRunning();
        running = this;
        // An hour-long track: each end of a looping track queues the next end twice in Robolectric's
        // ShadowMediaPlayer, so a short one floods the main looper within a session.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        controller = Robolectric.buildActivity(HwMain.class).setup();
        return attach();
    }

    /** Gives the activity's HwScreen a surface, as the window does once it is shown. */
    private GameHost attach() throws InterruptedException {
        activity = controller.get();
        surface = new BitmapSurface(WIDTH, HEIGHT);
        screen().surfaceChanged(surface, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        surface.awaitFrames(2);
        return this;
    }

    /** Ends the render thread of the host last launched, so it changes no static state later. */
    static void endRunning() {
        if (running != null) running.screen().surfaceDestroyed(running.surface);
        running = null;
    }

    HwScreen screen() {
        return activity.hwScreen;
    }

    MenuPhase phase() {
        return screen().screen;
    }

    /**
     * Lets ms of game time pass while frames are drawn. The render thread reads the real clock
     * (Robolectric fakes it only in Android's classes), so real time passes with the looper's.
     */
    void advance(long ms) throws InterruptedException {
        for (long done = 0; done < ms; done += SLICE_MS) {
            Thread.sleep(SLICE_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SLICE_MS));
        }
        surface.awaitFrames(2);
    }

    void touch(int action, int x, int y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        screen().dispatchTouchEvent(event);
        event.recycle();
        surface.awaitFrames(2);
    }

    void tap(int x, int y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        advance(SLICE_MS * 3);
        touch(MotionEvent.ACTION_UP, x, y);
        advance(SLICE_MS * 3);
    }

    /** Taps the middle of a button where the program laid it out. */
    void tap(Button button) throws InterruptedException {
        tap(button.x + button.width / 2, button.y + button.height / 2);
    }

    /** Whether the frame shows the button's idle image at the button's place. */
    static boolean shows(Bitmap frame, Button button) {
        Bitmap image = (Bitmap) button.buttonSource.idleImage;
        int x = button.width / 2;
        int y = button.height / 4;
        return frame.getPixel(button.x + x, button.y + y) == image.getPixel(x, y);
    }

    /** Drags from (x0, y0) to (x1, y1) in steps, holds for holdMs, then lifts. */
    void drag(int x0, int y0, int x1, int y1, long holdMs) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 5; i++) {
            touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5);
            advance(SLICE_MS);
        }
        advance(holdMs);
        touch(MotionEvent.ACTION_UP, x1, y1);
        advance(SLICE_MS * 2);
    }

    void pause() throws InterruptedException {
        controller.pause();
        surface.awaitFrames(2);
    }

    void resume() throws InterruptedException {
        controller.resume();
        surface.awaitFrames(2);
    }

    /** Leaves the app: the window's surface goes away, then onStop runs. */
    void stop() {
        controller.pause();
        screen().surfaceDestroyed(surface);
        controller.stop();
    }

    /** Back to the app after stop, with no new launch: onRestart, onStart, onResume, a new surface. */
    void restart() throws InterruptedException {
        controller.restart().resume();
        attach();
    }

    /** A new launch of the app after stop: a new activity reads the stored state. */
    void relaunch() throws InterruptedException {
        controller.destroy();
        controller = Robolectric.buildActivity(HwMain.class).setup();
        attach();
    }

    /** A configuration change: the activity is rebuilt from its saved Bundle. */
    void recreate() throws InterruptedException {
        screen().surfaceDestroyed(surface);
        controller.recreate();
        attach();
    }

    Bitmap frame() throws InterruptedException {
        return surface.nextFrame();
    }

    File shot(File dir, String name) throws InterruptedException, IOException {
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            frame().compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return out;
    }

    /** The screen showing and, on the board, its counters. */
    String status() {
        String line = "screen=" + phase();
        if (phase() == MenuPhase.BOARD) {
            GameBoard board = screen().gameBoard;
            line += " level=" + (board.currentLevel + 1) + " coins=" + board.coinsScore + " enemies=" + board.enemyScore
                    + " copies=" + board.digitalCopyScore + "/" + board.digitalCopyHighscore;
        }
        return line;
    }
}
