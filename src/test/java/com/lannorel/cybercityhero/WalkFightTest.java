package com.lannorel.cybercityhero;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import app.game.BackgroundLayer;
import app.game.Button;
import app.game.CollisionCell;
import app.game.CollisionMap;
import app.game.Constants;
import app.game.EgoSprite;
import app.game.EnemyData;
import app.game.GameBoard;
import app.game.JoystickLayout;
import app.game.Tuning;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

/** Walking and fighting, and the push, camera lock and enemy direction rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class WalkFightTest {
    private GameHost host;

    /** Ends the render thread, so no board of this test goes on writing the shared Constants. */
    @After
    public void stopBoard() {
        if (host != null) {
            host.stop();
            host.screen().gameBoard.restart();
        }
        Constants.bounced = false;
        Constants.cameraLockedX = false;
    }

    private GameBoard board() throws InterruptedException {
        host = new GameHost().launch();
        host.tap((Button) host.screen().menuPanel.idleImage);
        return host.screen().gameBoard;
    }

    /** Finger down at (x, y), moved by (dx, dy) in four tracked steps, then held ms; it stays down. */
    private void push(int x, int y, int dx, int dy, long ms) throws InterruptedException {
        host.touch(ACTION_DOWN, x, y);
        for (int i = 1; i <= 4; i++) host.touch(ACTION_MOVE, x + dx * i / 4, y + dy * i / 4);
        host.advance(ms);
    }

    @Test
    public void dragOnTheLeftHalfScrollsTheMapUnderTheJoystick() throws Exception {
        GameBoard board = board();
        int x0 = board.background.scrollX;
        push(200, 300, -100, 0, 600);
        JoystickLayout stick = board.joystickLayout;
        Bitmap image = stick.joystick.bitmap;
        int cx = host.screen().touchX + stick.offsetX + image.getWidth() / 2;
        int cy = host.screen().touchY + stick.offsetY + image.getHeight() / 2;
        int stickPixel = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        assertEquals(stickPixel, host.frame().getPixel(cx, cy));
        assertTrue(board.background.scrollX < x0 - 20);
        assertEquals(board.egoWalk.centerX, board.egoWalk.posX);
        host.touch(ACTION_UP, 100, 300);
        host.advance(GameHost.SLICE_MS * 2);
        assertNotEquals(stickPixel, host.frame().getPixel(cx, cy));
    }

    @Test
    public void tapsOnTheRightHalfDefeatAnEnemyInReach() throws Exception {
        GameBoard board = board();
        EgoSprite ego = board.egoWalk;
        int x = board.background.scrollX + ego.centerX;
        int y = board.background.scrollY + ego.centerY;
        EnemyData enemy = board.monsters1.mEnemies[0];
        enemy.mDirection = 0;
        enemy.mFightDelay = 1e9;
        enemy.mMoveX = x + ego.width + 60;
        enemy.mMoveY = y;
        // A second enemy walks right on screen, away from the ego.
        EnemyData walker = board.monsters2.mEnemies[0];
        walker.mStartX = walker.mMoveX = walker.mLeft = x - 300;
        walker.mStartY = walker.mMoveY = walker.mTop = y - 150;
        walker.mRight = x + 400;
        walker.mBottom = y + 400;
        walker.mDirection = 4;
        push(100, 300, 100, 0, 700);
        host.touch(ACTION_UP, 200, 300);
        boolean lightning = false;
        boolean defeatShown = false;
        for (int energy = 3; energy >= -1; energy--) {
            if (energy >= 0) host.tap(600, 300);
            long end = System.nanoTime() + 3_000_000_000L;
            do {
                host.advance(GameHost.SLICE_MS);
                lightning |= Constants.lightningBehindActive || Constants.lightningFrontActive;
                defeatShown |= Constants.defeatedBehindActive || Constants.defeatedFrontActive;
            } while ((energy >= 0 ? enemy.mLifespan.mEnergy > energy : enemy.mIsVisible) && System.nanoTime() < end);
            assertEquals(Math.max(energy, 0), enemy.mLifespan.mEnergy);
        }
        host.advance(100);
        defeatShown |= Constants.defeatedBehindActive || Constants.defeatedFrontActive;
        assertTrue(lightning);
        assertFalse(enemy.mIsVisible);
        assertTrue(defeatShown);
        assertEquals(10, board.enemyScore);
        assertEquals(10, board.hudPanel.enemyScore);
        ShadowSoundPool sounds = shadowOf(board.sound.soundPool);
        assertTrue(sounds.wasResourcePlayed(R.raw.lightning_1) || sounds.wasResourcePlayed(R.raw.lightning_2));
        assertTrue(walker.mMoveX > x - 300);
    }

    private static double[] push(CollisionCell block, int x, int y, double dirX, double dirY) {
        Constants.bounced = false;
        block.setDirection(x, y, dirX, dirY);
        assertTrue(Constants.bounced);
        return new double[] {Constants.bounceX, Constants.bounceY};
    }

    @Test
    public void blocksStopAndTurnTheWalk() throws Exception {
        CollisionCell block = new CollisionCell(1);
        block.leftOffset = 100;
        block.topOffset = 100;
        block.width = 50;
        block.height = 50;
        // Coming from above or from the side, the ego is turned along the face it ran into.
        assertArrayEquals(new double[] {1, 0}, push(block, 120, 90, 1, 1), 0);
        assertArrayEquals(new double[] {-1, 0}, push(block, 120, 90, 0, 1), 0);
        assertArrayEquals(new double[] {0, -1}, push(block, 90, 120, 1, -0.5), 0);
        assertArrayEquals(new double[] {0, 1}, push(block, 160, 120, -1, 0.5), 0);
        // Already beside the block, it goes on along it.
        assertArrayEquals(new double[] {0, 1}, push(block, 90, 120, 1, 1), 0);
        assertArrayEquals(new double[] {0, -1}, push(block, 120, 140, 0, -1), 0);

        GameBoard board = board();
        // A slope cell turns a step that crosses its edge, and a point beyond the step is free.
        CollisionMap slopes = new CollisionMap(board.collisionA.scene);
        slopes.recordEntry(100, 100, 400, 400, 1);
        // A corner 3 slope cell twice as wide as high: its surface falls from the cell's height,
        // so at x 80 it stands half of 80 below it; a point above that hits, one below is free.
        CollisionMap wide = new CollisionMap(slopes.scene);
        wide.recordEntry(0, 0, slopes.scene.triangleWidth, slopes.scene.triangleHeight, 3);
        Tuning cell = wide.entries[0];
        cell.height = cell.width / 2;
        cell.slope = 0.5;
        assertTrue(wide.blocksMove(80, 20, 0, 1, 80, 0, 1, 1));
        assertFalse(wide.blocksMove(80, 60, 0, 1, 80, 0, 1, 1));
        Constants.bounced = false;
        assertFalse(slopes.blocksMove(50, 110, -1, 0, 60, 110, 20, 5));
        assertFalse(Constants.bounced);
        assertTrue(slopes.blocksMove(90, 110, -1, 0, 100, 110, 20, 5));
        assertTrue(Constants.bounced);
        assertEquals(-1, Constants.bounceX, 0);
        assertTrue(slopes.blocksMove(101, 99 + slopes.scene.triangleHeight, 0, 1, 99, 90, 20, 1));
        assertArrayEquals(new double[] {0, 1}, new double[] {Constants.bounceX, Constants.bounceY}, 0);

        // On the board: walking down-right from the start crossing, the ego meets the block below
        // right on its left face and is turned down along it.
        BackgroundLayer map = board.background;
        int x0 = map.scrollX;
        int y0 = map.scrollY;
        push(200, 300, 100, 100, 1000);
        assertTrue(Constants.bounced);
        assertTrue(map.scrollX - x0 <= 50);
        assertTrue(map.scrollY - y0 > 80);
    }

    @Test
    public void theMapEdgeLocksTheCameraAndTheEgoWalksOnScreen() throws Exception {
        GameBoard board = board();
        BackgroundLayer map = board.background;
        EgoSprite ego = board.egoWalk;
        map.scrollX = 10;
        push(200, 300, -100, 0, 1200);
        assertEquals(0, map.scrollX);
        assertTrue(Constants.cameraLockedX);
        assertTrue(ego.posX < ego.centerX);
        host.touch(ACTION_UP, 100, 300);
        host.screen().surfaceDestroyed(host.surface);
        // Walking back past the screen centre frees the camera and puts the ego home.
        ego.posX = ego.centerX;
        ego.elapsedX = 0;
        ego.xSettling = false;
        ego.move(ego.thresholdX * 5, -1, 0);
        assertEquals(ego.centerX - 5, ego.posX);
        assertTrue(Constants.cameraLockedX);
        ego.move(ego.thresholdX * 8, 1, 0);
        assertFalse(Constants.cameraLockedX);
        assertEquals(ego.centerX, ego.posX);
        // With the camera free the ego does not move; locked, it stops at the screen's edge.
        ego.move(ego.thresholdX * 8, -1, 0);
        assertEquals(ego.centerX, ego.posX);
        Constants.cameraLockedX = true;
        Constants.bounced = false;
        ego.posX = ego.minX + 2;
        ego.move(ego.thresholdX * 5, -1, 0);
        assertEquals(ego.minX, ego.posX);
        assertTrue(Constants.bounced);
        assertEquals(0, Constants.bounceX, 0);
        // The map clamps the scroll to its size on both axes and locks the camera there.
        map.scrollY = map.mapHeight;
        map.clampScroll();
        assertEquals(map.mapHeight - map.viewHeight, map.scrollY);
        assertTrue(Constants.cameraLockedY);
    }

    @Test
    public void enemiesTurnAtTheirBoundsAndRespawnWhenTheyRunIntoTheEgo() {
        EnemyData e = new EnemyData(2, 0, 0, null, 14);
        e.mLeft = 0;
        e.mRight = 200;
        e.mTop = 0;
        e.mBottom = 200;
        e.mWidth = 20;
        e.mHeight = 30;
        // {direction, x, y, x after, y after}: 1 up, 2 down, 3 left, 4 right, 5 up-left,
        // 6 up-right, 7 down-left, 8 down-right; a diagonal meets its vertical bound first.
        int[][] cases = {
            {1, 50, -3, 50, 0}, {2, 50, 175, 50, 170}, {3, -2, 50, 0, 50}, {4, 185, 50, 180, 50},
            {5, -4, 50, 0, 50}, {6, 190, -1, 190, 0}, {7, -1, 175, -1, 170}, {8, 190, 50, 180, 50},
            {1, 50, 10, 50, 10}, {0, -9, -9, -9, -9},
        };
        for (int[] c : cases) {
            e.mDirection = c[0];
            e.mMoveX = c[1];
            e.mMoveY = c[2];
            e.turn();
            assertArrayEquals(new int[] {c[3], c[4]}, new int[] {e.mMoveX, e.mMoveY});
            assertTrue(e.mDirection >= 0 && e.mDirection <= 8);
        }
        e.mStartX = 100;
        e.mStartY = 120;
        e.mMoveX = 500;
        e.mMoveY = 500;
        e.bounce(300, 300, 64, 88);
        assertEquals(500, e.mMoveX);
        e.bounce(490, 490, 64, 88);
        assertArrayEquals(new int[] {100, 120}, new int[] {e.mMoveX, e.mMoveY});
        assertTrue(e.mDirection >= 1 && e.mDirection <= 8);
    }
}
