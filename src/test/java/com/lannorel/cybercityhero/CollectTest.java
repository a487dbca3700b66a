/*
 * Robolectric tests of play on the board: walking onto coins, chalices and copies collects them,
 * an enemy drains energy to game over and the replay screen, buying the last copy opens the
 * level-done screen, and hit boxes and energy rules are checked directly. Game state lives partly
 * in static fields of Constants and LifespanData, so each test begins with play(), which restarts
 * the board. Changes that could race with drawing are made inside synchronized(lock()), and game
 * time is moved on through GameHost until a polled condition holds.
 */
package com.lannorel.cybercityhero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.game.Button;
import app.game.Constants;
import app.game.EnemyData;
import app.game.EnemyManager;
import app.game.GameBoard;
import app.game.Item;
import app.game.ItemManager;
import app.game.LifespanData;
import app.game.MenuPhase;
import android.view.MotionEvent;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collecting items, being attacked until game over, and finishing a level. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {
    private GameHost host;
    private GameBoard board;

    /** Launches, taps Play and starts from a fresh board (Constants is static, shared by all tests). */
    private void play() throws Exception {
        host = new GameHost().launch();
        host.tap((Button) host.screen().menuPanel.idleImage);
        board = host.screen().gameBoard;
        synchronized (lock()) {
            // Restarting while the render thread waits on the lock keeps any frame from seeing a
            // half-reset board.
            board.restart();
        }
    }

    /** The render thread holds this lock around each frame. */
    private Object lock() {
        // Test code and the render thread must synchronise on this same object for the locking to
        // hold.
        return host.screen().surfaceHolder;
    }

    private EnemyManager[] enemies() {
        GameBoard b = board;
        // All eight enemy groups, so hiding enemies and searching for one cover every group.
        return new EnemyManager[] {b.monsters1, b.monsters2, b.monsters3, b.monsters4, b.monsters5, b.monsters6, b.monsters7, b.monsters8};
    }

    /** Hides every enemy but keep (may be null). */
    private void hideEnemiesBut(EnemyData keep) {
        for (EnemyManager m : enemies()) {
            // Matched by identity; a null keep hides every enemy.
            for (int i = 0; i < m.mEnemyNo; i++) m.mEnemies[i].mIsVisible = m.mEnemies[i] == keep;
        }
    }

    private static boolean inland(int x, int y) {
        // Bounds are exclusive, so a point at exactly 1000 or 9000 on either axis counts as
        // outside.
        return x > 1000 && x < 9000 && y > 1000 && y < 9000;
    }

    /** Index of an item away from the map's edges (the camera scrolls to it unlocked), or -1. */
    private static int inland(ItemManager m) {
        // Only the first activeCount slots are in use; the first inland item found wins.
        for (int i = 0; i < m.activeCount; i++) {
            if (inland(m.items[i].x, m.items[i].y)) return i;
        }
        return -1;
    }

    /** Scrolls so the ego's feet stand just left of the item's hit box, with no enemy about. */
    private void besideItem(ItemManager m, int i) {
        synchronized (lock()) {
            hideEnemiesBut(null);
            Item item = m.items[i];
            // Chosen so that scrollX + centerX + width equals the box's left edge less 4. Example:
            // item.x 2000, hitLeft 10, ego width 60, centerX 370 gives scrollX 1576, putting the
            // ego's right edge at 2006, 4 px short of 2010.
            board.background.scrollX = item.x + m.hitLeft - 4 - board.egoWalk.width - board.egoWalk.centerX;
            // Likewise scrollY + centerY + height lands 4 px below the box's top, so the ego's
            // bottom row lies inside the box vertically and one step right enters it.
            board.background.scrollY = item.y + m.hitTop + 4 - board.egoWalk.centerY - board.egoWalk.height;
        }
    }

    /** Holds a drag to the right on the left half until the condition holds. */
    private void walkRightUntil(BooleanSupplier condition) throws Exception {
        host.touch(MotionEvent.ACTION_DOWN, 200, 300);
        // Moves in 20-px steps from 220 to 300, all on the left half at y 300, then holds there
        // while the condition is polled.
        for (int x = 220; x <= 300; x += 20) host.touch(MotionEvent.ACTION_MOVE, x, 300);
        until(condition);
        host.touch(MotionEvent.ACTION_UP, 300, 300);
        // A short pause lets frames handle the lift before the next step.
        host.advance(40);
    }

    /** Lets game time pass until the condition holds (the render thread's clock drives the game). */
    private void until(BooleanSupplier condition) throws Exception {
        // At most 300 steps of 100 ms, 30 s of game time; the failure message is the host's status
        // line.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) host.advance(100);
        assertTrue(host.status(), condition.getAsBoolean());
    }

    private ItemManager chalices() {
        GameBoard b = board;
        for (ItemManager m : new ItemManager[] {b.energy1, b.energy2, b.energy3, b.energy4, b.energy5, b.energy6, b.energy7, b.energy8}) {
            if (inland(m) >= 0) return m;
        }
        // Every energy group is searched; failing here means the level has no chalice away from
        // the edges.
        throw new AssertionError("no chalice");
    }

    @Test
    public void walkingOverItemsCollectsThem() throws Exception {
        play();
        // 4000 plus one coin must give exactly 5000 for the condition below.
        board.coinsScore = 4000;
        besideItem(board.coin, inland(board.coin));
        walkRightUntil(() -> board.coinsScore == 5000);
        assertTrue(Constants.coinEffectActive);
        assertTrue(shadowOf(host.screen().audio.soundPool).wasResourcePlayed(R.raw.coin));

        ItemManager chalice = chalices();
        int index = inland(chalice);
        // Energy set to 1 so the chalice's restoring up to 4 can be watched.
        LifespanData.energy = 1;
        besideItem(chalice, index);
        walkRightUntil(() -> !chalice.items[index].visible);
        assertTrue(Constants.energyActive);
        until(() -> LifespanData.energy == 4);

        besideItem(board.egoDigitalCopy, inland(board.egoDigitalCopy));
        walkRightUntil(() -> board.digitalCopyScore == 1);
        // The copy is paid with the collected coins, leaving none.
        assertEquals(0, board.coinsScore);
        assertEquals(9, board.egoDigitalCopy.itemCount);
    }

    @Test
    public void enemyAttacksUntilGameOverThenReplay() throws Exception {
        play();
        EnemyData enemy = null;
        for (EnemyManager m : enemies()) {
            for (int i = 0; i < m.mEnemyNo && enemy == null; i++) {
                // The inner loop stops at the first find; later groups are then skipped by the
                // null check.
                if (inland(m.mEnemies[i].mStartX, m.mEnemies[i].mStartY)) enemy = m.mEnemies[i];
            }
        }
        synchronized (lock()) {
            hideEnemiesBut(enemy);
            // The ego's centre is put on the enemy's start, its bottom 44 px below it, so the
            // enemy reaches it without any walking.
            board.background.scrollX = enemy.mStartX - board.egoWalk.centerX;
            board.background.scrollY = enemy.mStartY + 44 - board.egoWalk.centerY - board.egoWalk.height;
            // One energy left, so a single hit ends the game.
            LifespanData.energy = 1;
        }
        until(() -> LifespanData.energy == 0);
        assertTrue(LifespanData.attacked);
        assertTrue(Constants.attackedBehindActive || Constants.attackedFrontActive);
        until(() -> Constants.gameOverEffectActive);
        assertTrue(Constants.egoHidden);
        until(() -> host.phase() == MenuPhase.REPLAY);
        assertTrue(GameHost.shows(host.frame(), host.screen().replayPanel.topButton));

        host.tap(host.screen().replayPanel.topButton);
        assertEquals(MenuPhase.BOARD, host.phase());
        assertFalse(Constants.egoHidden);
        assertEquals(4, LifespanData.energy);
        // Replay resets the scroll to its starting value and shows every enemy again.
        assertEquals(board.background.initialScrollX, board.background.scrollX);
        for (EnemyManager m : enemies()) {
            for (int i = 0; i < m.mEnemyNo; i++) assertTrue(m.mEnemies[i].mIsVisible);
        }
    }

    @Test
    public void lastCopyShowsTheLevelDoneScreen() throws Exception {
        play();
        // One copy short of the high score, with coins exactly at the price, so one purchase
        // finishes the level.
        board.digitalCopyScore = board.digitalCopyHighscore - 1;
        board.coinsScore = board.copyPrice;
        besideItem(board.egoDigitalCopy, inland(board.egoDigitalCopy));
        walkRightUntil(() -> host.phase() == MenuPhase.AD);
        Button back = host.screen().adPanel.button;
        assertTrue(GameHost.shows(host.frame(), back));
        host.tap(back);
        assertEquals(MenuPhase.BOARD, host.phase());
        assertEquals(board.digitalCopyHighscore, board.digitalCopyScore);
    }

    @Test
    public void replayScreenMainMenu() throws Exception {
        play();
        // Setting the flag directly lets one frame switch to the replay screen with no game over.
        Constants.replayRequested = true;
        host.advance(40);
        assertEquals(MenuPhase.REPLAY, host.phase());
        host.tap(host.screen().replayPanel.bottomButton);
        assertEquals(MenuPhase.MENU, host.phase());
    }

    /** Copies, chalices and coins (types 4, 6, 7) have half-open hit boxes; arrows have none. */
    @Test
    public void itemHitBoxes() throws Exception {
        play();
        synchronized (lock()) {
            for (ItemManager m : new ItemManager[] {board.egoDigitalCopy, chalices(), board.coin}) {
                Item item = m.items[0];
                int left = item.x + m.hitLeft;
                int top = item.y + m.hitTop;
                // The left and top edges are inside the box; the right and bottom edges, tested
                // next, are outside.
                assertTrue(m.collides(left, top, 0, false));
                assertFalse(m.collides(item.x + m.hitRight, top, 0, false));
                assertFalse(m.collides(left, item.y + m.hitBottom, 0, false));
                // a span from the left across the whole box hits only when spans are tested
                assertFalse(m.collides(left - 1, top, m.hitRight - m.hitLeft + 1, false));
                // Without span testing only the point one left of the box is checked; with it the
                // span, one wider than the box, reaches across it.
                assertTrue(m.collides(left - 1, top, m.hitRight - m.hitLeft + 1, true));
            }
            Item arrow = board.arrowLeft.items[0];
            // Even with spans tested, a point inside the arrow's image never collides.
            assertFalse(board.arrowLeft.collides(arrow.x + 30, arrow.y + 30, 0, true));
        }
    }

    /** A copy touched without enough coins stays; with them it is taken and costs them. */
    @Test
    public void copyCostsCoins() throws Exception {
        play();
        ItemManager copies = board.egoDigitalCopy;
        Item copy = copies.items[0];
        synchronized (lock()) {
            board.coinsScore = board.copyPrice - 1;
            // collectCopy reports true here, yet the copy stays visible and no collection flag is
            // raised while coins fall short by one.
            assertTrue(board.collectCopy(copy.x + copies.hitLeft, copy.y + copies.hitTop, false));
            assertTrue(copy.visible);
            assertFalse(Constants.copyCollected);
            board.coinsScore = board.copyPrice;
            board.collectCopy(copy.x + copies.hitLeft, copy.y + copies.hitTop, false);
            assertFalse(copy.visible);
        }
        // The coins are taken and the copy counted on a later frame, not inside collectCopy.
        host.advance(40);
        assertEquals(0, board.coinsScore);
        assertEquals(1, board.digitalCopyScore);
    }

    /** A hit costs one energy, a chalice restores it point by point, a hit at 0 ends the game. */
    @Test
    public void egoEnergyLossAndRecovery() throws Exception {
        play();
        synchronized (lock()) {
            hideEnemiesBut(null);
            LifespanData.energy = 2;
            // The pending-hit flag is applied within one 20 ms slice, costing one energy.
            Constants.hitPending = true;
        }
        host.advance(20);
        assertEquals(1, LifespanData.energy);
        assertTrue(LifespanData.attacked);

        // a chalice taken while the hit still shows
        synchronized (lock()) {
            // A chalice taken while the hit still shows starts recovery anyway.
            Constants.chaliceTouched = true;
        }
        host.advance(20);
        assertTrue(LifespanData.recovering);
        until(() -> LifespanData.energy == 4);
        assertFalse(LifespanData.recovering);

        synchronized (lock()) {
            // At full energy the flag is consumed without starting recovery.
            Constants.chaliceTouched = true;
        }
        host.advance(20);
        assertFalse(Constants.chaliceTouched);
        assertFalse(LifespanData.recovering);

        synchronized (lock()) {
            // A hit at zero energy keeps it at 0 and starts game over.
            LifespanData.energy = 0;
            Constants.hitPending = true;
        }
        host.advance(20);
        assertEquals(0, LifespanData.energy);
        assertTrue(Constants.egoHidden);
        assertTrue(Constants.gameOverEffectActive);
        assertTrue(shadowOf(host.screen().audio.soundPool).wasResourcePlayed(R.raw.gameover));
    }
}
