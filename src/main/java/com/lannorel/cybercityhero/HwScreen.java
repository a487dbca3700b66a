/*
 * Runs the game on an Android SurfaceView. A render thread draws each frame, a phase machine
 * switches between the menu, levels, board and overlay screens when buttons are pressed, and every
 * element is placed in pixels for the surface size. surfaceChanged starts RenderThread, whose
 * setSurfaceSize lays the screens out once. After that, each loop pass locks the canvas and, while
 * holding the surfaceHolder lock, either calls tick (update, then touch reading, then drawFrame)
 * or calls only drawFrame. State is shared through the fields here and the static values in
 * Constants and PrefsHelper. loadPreferences and savePreferences move that state to and from
 * storage under matching keys.
 */
package com.lannorel.cybercityhero;

import app.game.BackgroundLayer;
import app.game.Button;
import app.game.ButtonGrid;
import app.game.ButtonGroup;
import app.game.ButtonState;
import app.game.ButtonView;
import app.game.Cannon;
import app.game.CollisionBox;
import app.game.Constants;
import app.game.EgoControls;
import app.game.EgoSprite;
import app.game.EgoSpriteSet;
import app.game.EnemySpriteSet;
import app.game.GameBoard;
import app.game.KeyBuilder;
import app.game.MenuPhase;
import app.game.MenuState;
import app.game.MoveTracker;
import app.game.SceneLink;
import app.game.ScorePanel;
import app.game.Slot;
import app.game.SlotPool;
import app.game.SoundPlayer;
import app.game.GameView;
import app.game.ItemManager;
import app.game.Sprite;
import app.game.SpritePair;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import preferences.PrefsHelper;

/*
 ****** Control layer for the state machine
 */
public final class HwScreen extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * When set, run calls drawFrame(0.0) instead of tick, so update never runs and no button press
     * can change the screen. On BOARD, drawFrame also gives the board zero time and zero input.
     * The value is stored under mDoNothing.
     */
    public boolean doNothing;
    /**
     * Time in milliseconds of the previous frame; tick subtracts it from the current time to get
     * elapsed. setSurfaceSize and the doNothing path refresh it, so a resize or a paused stretch
     * is not counted as one long frame.
     */
    public long lastFrameTime;
    /**
     * Set by the first setSurfaceSize call, so layoutScreen and the boardGesture setup run only
     * once; later size changes keep the first layout.
     */
    public boolean layoutDone;
    /**
     * tapX and tapY hold the last finished tap. touchX and touchY follow a moving touch. dirX and
     * dirY, the move direction, are copied from the tracker that reported a new event.
     */
    public int tapX;
    public int tapY;
    public int touchX;
    public int touchY;
    /**
     * resetDirection restores (0, 1) for both REPLAY choices and for fullRestart. Going to
     * OPTIONS, NEXT or AD keeps the last drag direction.
     */
    public double dirX;
    public double dirY;

    /**
     * Set from outside. The MENU link key does nothing while it is null.
     */
    public HwMain hwMain;

    /**
     * Starts as an unstarted thread with running false, so the first surfaceChanged replaces it
     * with a new thread and starts that one.
     */
    public RenderThread renderThread = new RenderThread();

    /**
     * These mirror the visibility flags of optionsPanel. update and fullRestart change both
     * together.
     */
    public boolean musicEnabled = true;
    /**
     * soundEnabled is never passed to audio here; drawFrame hands it to gameBoard.update on every
     * frame instead.
     */
    public boolean soundEnabled = true;

    /**
     * Current phase, read by the render thread on every frame in tick and drawFrame. Inside update
     * it changes only through setScreen.
     */
    public MenuPhase screen = MenuPhase.MENU;

    /**
     * surfaceChanged replaces it with the holder it receives. Both the render loop and
     * setSurfaceSize synchronize on it.
     */
    public SurfaceHolder surfaceHolder;

    /**
     * Also handed to gameBoard's constructor. This view itself only switches music on and off
     * through it.
     */
    public final SoundPlayer audio;
    /**
     * Built from the resources and passed to every panel. Its canvasHolder receives the locked
     * canvas before each frame is drawn.
     */
    public final GameView assets;
    public final ButtonView menuPanel;
    public final ButtonGrid levelsPanel;
    /**
     * Holds the board state, the level slots and the sprite sets that the preference methods save
     * and load. Every phase from BOARD onward calls its update from drawFrame.
     */
    public final GameBoard gameBoard;
    /**
     * Options overlay. Its musicOnVisible and soundOnVisible flags are also stored and restored as
     * the toggle state.
     */
    public final EgoSpriteSet optionsPanel;
    public final SpritePair resetPanel;
    public final ButtonGroup nextPanel;
    public final EnemySpriteSet replayPanel;
    public final SceneLink adPanel;
    public final EgoControls analyserPanel;
    /**
     * Holds the primary and secondary MoveTrackers that tick reads; it is configured once in
     * setSurfaceSize.
     */
    public final CollisionBox boardGesture;
    /**
     * Receives the button arrays of every screen. update advances its pressTracker, and setScreen
     * keeps its phase equal to screen.
     */
    public final MenuState buttonGesture;

/*
 **** class init
 */

    public HwScreen(Context context, AttributeSet attrs) {
        // Runs once per view, before any surface exists. It fills the static layout values in
        // Constants, builds every panel from one GameView and hands their buttons to MenuState.
        super(context, attrs);
        Resources resources = context.getResources();

        SurfaceHolder holder = getHolder();
        // Registers this view for surface events; the render thread is started from
        // surfaceChanged, not here.
        holder.addCallback(this);
        surfaceHolder = holder;

        audio = new SoundPlayer(context, 0, 0.0F, 0.0F, 0, 0, 62);

        Constants constants = Constants.INSTANCE;
        // Each Constants value below is a dp size converted to pixels through scaleDimension with
        // this density. They are static, so everything that reads Constants shares them.
        float density = resources.getDisplayMetrics().density;
        // Starts with no ad request pending; update opens AD only when this flag is set while the
        // screen is BOARD.
        Constants.adRequested = false;
        Constants.cellMargin = constants.scaleDimension(density, 240.0F);
        Constants.hudMargin = constants.scaleDimension(density, 10.0F);
        Constants.hudSpacing = constants.scaleDimension(density, 16.0F);
        Constants.upwardInset = constants.scaleDimension(density, 30.0F);
        Constants.collideMarginBottom = constants.scaleDimension(density, 20.0F);
        Constants.lifeBarGap = constants.scaleDimension(density, 10.0F);
        Constants.analyserLabelOffset = constants.scaleDimension(density, 10.0F);
        Constants.analyserLabelBaseline = constants.scaleDimension(density, 28.0F);
        Constants.adButtonOffset = constants.scaleDimension(density, 68.0F);
        Constants.levelTitleGap = constants.scaleDimension(density, 20.0F);
        Constants.levelRowSpacing = constants.scaleDimension(density, 14.0F);
        Constants.levelColumnSpacing = constants.scaleDimension(density, 14.0F);
        Constants.menuTitleTop = constants.scaleDimension(density, 16.0F);
        Constants.menuTitleGap = constants.scaleDimension(density, 30.0F);
        Constants.buttonSpacing = constants.scaleDimension(density, 16.0F);
        Constants.dialogButtonSpacing = constants.scaleDimension(density, 20.0F);
        Constants.scrollSpeed = constants.scaleDimension(density, 200.0F);
        Constants.thresholdX = constants.scaleDimension(density, 30.0F);
        Constants.thresholdY = constants.scaleDimension(density, 20.0F);
        Constants.buttonThresholdX = constants.scaleDimension(density, 30.0F);
        Constants.buttonThresholdY = constants.scaleDimension(density, 20.0F);
        Constants.hitMarginLeft = constants.scaleDimension(density, 125.0F);
        Constants.hitMarginRight = constants.scaleDimension(density, 125.0F);
        Constants.hitMarginTop = constants.scaleDimension(density, 125.0F);
        Constants.hitMarginBottom = constants.scaleDimension(density, 125.0F);
        Constants.chaliceInsetLeft = constants.scaleDimension(density, 34.0F);
        Constants.chaliceInsetRight = constants.scaleDimension(density, 30.0F);
        Constants.chaliceInsetTop = constants.scaleDimension(density, 4.0F);
        Constants.coinInsetLeft = constants.scaleDimension(density, 34.0F);
        Constants.coinInsetRight = constants.scaleDimension(density, 30.0F);
        Constants.coinInsetTop = constants.scaleDimension(density, 4.0F);
        Constants.copyInsetLeft = constants.scaleDimension(density, 34.0F);
        Constants.copyInsetRight = constants.scaleDimension(density, 30.0F);
        Constants.copyInsetTop = constants.scaleDimension(density, 4.0F);
        Constants.scorePanelLeft = constants.scaleDimension(density, 40.0F);
        Constants.scorePanelMiddle = constants.scaleDimension(density, 220.0F);
        Constants.scorePanelRight = constants.scaleDimension(density, 360.0F);
        Constants.scoreIconGap = constants.scaleDimension(density, 10.0F);
        Constants.scoreTextHeight = constants.scaleDimension(density, 25.0F);
        Constants.levelIconTop = constants.scaleDimension(density, 20.0F);
        Constants.coinIconTop = constants.scaleDimension(density, 22.0F);
        Constants.enemyIconTop = constants.scaleDimension(density, 20.0F);
        Constants.copyIconTop = constants.scaleDimension(density, 20.0F);
        Constants.egoEffectOffsetY = constants.scaleDimension(density, 20.0F);
        Constants.enemyEffectOffsetY = constants.scaleDimension(density, 20.0F);
        Constants.moveSpeed = constants.scaleDimension(density, 4.0F);
        Constants.defaultEnemySpeed = constants.scaleDimension(density, 4.0F);
        // Each tile layout holds four rows of two values. In layoutScreen, rows 0 and 2 offset the
        // two enemies spawned on a tile and row 3 gives their width and height. layoutScreen reads
        // the first and second layouts this way.
        int[][] firstLayout = Constants.firstTileLayout;
        firstLayout[0][0] = constants.scaleDimension(density, -30.0F);
        firstLayout[0][1] = constants.scaleDimension(density, 473.0F);
        firstLayout[1][0] = constants.scaleDimension(density, 295.0F);
        firstLayout[1][1] = constants.scaleDimension(density, 320.0F);
        firstLayout[2][0] = constants.scaleDimension(density, 505.0F);
        firstLayout[2][1] = constants.scaleDimension(density, -72.0F);
        firstLayout[3][0] = constants.scaleDimension(density, 215.0F);
        firstLayout[3][1] = constants.scaleDimension(density, 270.0F);
        int[][] secondLayout = Constants.secondTileLayout;
        secondLayout[0][0] = constants.scaleDimension(density, 535.0F);
        secondLayout[0][1] = constants.scaleDimension(density, 480.0F);
        secondLayout[1][0] = constants.scaleDimension(density, 295.0F);
        secondLayout[1][1] = constants.scaleDimension(density, 320.0F);
        secondLayout[2][0] = constants.scaleDimension(density, 0.0F);
        secondLayout[2][1] = constants.scaleDimension(density, -80.0F);
        secondLayout[3][0] = constants.scaleDimension(density, 215.0F);
        secondLayout[3][1] = constants.scaleDimension(density, 270.0F);
        int[][] thirdLayout = Constants.thirdTileLayout;
        thirdLayout[0][0] = constants.scaleDimension(density, 0.0F);
        thirdLayout[0][1] = constants.scaleDimension(density, 460.0F);
        thirdLayout[1][0] = constants.scaleDimension(density, 60.0F);
        thirdLayout[1][1] = constants.scaleDimension(density, 320.0F);
        thirdLayout[2][0] = constants.scaleDimension(density, 0.0F);
        thirdLayout[2][1] = constants.scaleDimension(density, -40.0F);
        thirdLayout[3][0] = constants.scaleDimension(density, 251.0F);
        thirdLayout[3][1] = constants.scaleDimension(density, 300.0F);
        int[][] fourthLayout = Constants.fourthTileLayout;
        fourthLayout[0][0] = constants.scaleDimension(density, -60.0F);
        fourthLayout[0][1] = constants.scaleDimension(density, 0.0F);
        fourthLayout[1][0] = constants.scaleDimension(density, 295.0F);
        fourthLayout[1][1] = constants.scaleDimension(density, 85.0F);
        fourthLayout[2][0] = constants.scaleDimension(density, 480.0F);
        fourthLayout[2][1] = constants.scaleDimension(density, 0.0F);
        fourthLayout[3][0] = constants.scaleDimension(density, 300.0F);
        fourthLayout[3][1] = constants.scaleDimension(density, 251.0F);

        // Every panel below draws through this one GameView, so they all share its canvas and
        // images.
        assets = new GameView(resources);
        menuPanel = new ButtonView(assets);
        levelsPanel = new ButtonGrid(assets, 0, 0, 6);
        gameBoard = new GameBoard(assets, audio, 0, 0, 0, 0, 0L, 124);
        optionsPanel = new EgoSpriteSet(assets, 0, 2);
        resetPanel = new SpritePair(assets);
        nextPanel = new ButtonGroup(assets, 0, 2);
        replayPanel = new EnemySpriteSet(assets, 0, 2);
        adPanel = new SceneLink(assets, 0, 2);
        analyserPanel = new EgoControls(assets, 0, 0, 6);

        // The argument order must match MenuState's constructor, where analyserButtons is passed
        // before adButtons.
        Button[] menuButtons = {(Button) menuPanel.idleImage, menuPanel.levelsButton, (Button) menuPanel.pressedImage};
        Button[] levelsButtons = {levelsPanel.backButton, levelsPanel.level1, levelsPanel.level2, levelsPanel.level3, levelsPanel.level4, levelsPanel.level5, levelsPanel.level6, levelsPanel.level7, levelsPanel.level8, levelsPanel.level9, levelsPanel.level10, levelsPanel.level11, levelsPanel.level12, levelsPanel.level13, levelsPanel.level14, levelsPanel.level15, levelsPanel.level16};
        Button[] boardButtons = {gameBoard.pauseButton, gameBoard.analyzerButton};
        Button[] optionsButtons = {optionsPanel.musicOnButton, optionsPanel.soundOnButton, optionsPanel.upperButton, optionsPanel.middleButton, optionsPanel.lowerButton};
        Button[] resetButtons = {resetPanel.leftButton, resetPanel.rightButton};
        Button[] nextButtons = {nextPanel.topButton, nextPanel.middleButton, nextPanel.bottomButton};
        Button[] replayButtons = {replayPanel.topButton, replayPanel.bottomButton};
        Button[] adButtons = {adPanel.button};
        Button[] analyserButtons = {analyserPanel.egoSpeedUpButton, analyserPanel.egoSpeedDownButton, analyserPanel.mapRowsUpButton, analyserPanel.mapRowsDownButton, analyserPanel.mapColumnsUpButton, analyserPanel.mapColumnsDownButton, analyserPanel.saveEgoButton, analyserPanel.goEgoButton, analyserPanel.egoTopLeftButton, analyserPanel.egoTopRightButton, analyserPanel.egoBottomLeftButton, analyserPanel.egoBottomRightButton, analyserPanel.screenNextButton, analyserPanel.screenReplayButton, analyserPanel.screenAdButton, analyserPanel.emptyButton, analyserPanel.resetButton, analyserPanel.playButton};

        // boardGesture stays unconfigured until setSurfaceSize gives it the surface width.
        boardGesture = new CollisionBox();
        buttonGesture = new MenuState(menuButtons, levelsButtons, boardButtons, optionsButtons, resetButtons, nextButtons, replayButtons, analyserButtons, adButtons);
        // The move direction starts at (0, 1), facing down, until the first drag.
        resetDirection();
    }

    /**
     * Read by the render loop on every frame to choose between tick and a plain redraw.
     */
    public final boolean getMDoNothing() {
        return doNothing;
    }

    public final SoundPlayer getMHwAudio() {
        return audio;
    }

    public final CollisionBox getMHwBoardGesture() {
        return boardGesture;
    }

    public final MenuState getMHwButtonGesture() {
        return buttonGesture;
    }

    public final HwMain getMHwMain() {
        return hwMain;
    }

    public final MenuPhase getMScreen() {
        return screen;
    }

    /**
     * Sets the direction to (0, 1). Called from the constructor, from both REPLAY choices and from
     * fullRestart.
     */
    public final void resetDirection() {
        this.dirX = 0.0D;
        this.dirY = 1.0D;
    }

    /**
     * Takes effect on the next frame; savePreferences stores it under mDoNothing.
     */
    public final void setMDoNothing(boolean doNothing) {
        this.doNothing = doNothing;
    }

    public final void setMHwMain(HwMain hwMain) {
        this.hwMain = hwMain;
    }

    public final void setMScreen(MenuPhase menuPhase) {
        this.screen = menuPhase;
    }


/*
 ****** public: surface.callback
 */

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /**
     * Called with each new surface size. It starts the render thread when none is running and
     * otherwise only passes the size on.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, final int width, final int height) {
        // The holder is stored before the thread uses it, so lockCanvas and the lock in
        // setSurfaceSize refer to the current surface.
        this.surfaceHolder = holder;
        RenderThread thread = renderThread;
        // A Thread can be started only once, so a stopped thread (at first use or after
        // surfaceDestroyed) is replaced by a new one. setSurfaceSize runs before start, so the
        // layout exists before the first frame.
        if (!thread.running) {
            renderThread = new RenderThread();
            thread = renderThread;
            thread.setSurfaceSize(width, height);
            thread.running = true;
            thread.start();
        } else {
            // While the thread runs, only the timing reset and the lock remain in effect; because
            // layoutDone is already set, a new width and height move nothing.
            thread.setSurfaceSize(width, height);
        }
    }

    /**
     * Stops the render thread and waits for it to end before the callback returns.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag ends the run loop after its current pass. join then blocks until the
        // thread has finished. An InterruptedException only repeats the join, and the interrupt is
        // not passed on.
        renderThread.running = false;
        boolean retry;
        retry = true;
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            }
            catch (InterruptedException e) {
                retry = true;
            }
        }
    }

/*
 ****** tick & draw
 */

    public final class RenderThread extends Thread {

        /**
         * volatile, so the change made by surfaceDestroyed on the UI thread is seen by the loop.
         */
        public volatile boolean running;

        /**
         * Runs one game step in this order: measure elapsed time, handle button presses through
         * update, copy board touches into the view fields, then draw. Touches are read only on
         * BOARD, so on any other phase the last touch, tap and direction values stay as they were.
         */
        public final void tick() {
            long now = System.currentTimeMillis();
            HwScreen view = HwScreen.this;
            // elapsed is in milliseconds. On the first tick after setSurfaceSize, it is only the
            // time since that call.
            double elapsed = (double) now - view.lastFrameTime;
            view.lastFrameTime = now;
            // update runs before the touch reading and the phase is checked afterwards, so a press
            // that leaves BOARD in this tick also skips the touch block below.
            view.update();

            if (HwScreen.this.getMScreen() == MenuPhase.BOARD) {
                MoveTracker primary = view.boardGesture.primaryTracker;
                int primaryState = primary.state;
                // State 2 is handled as a finished tap: the three attack flags are raised, the
                // point goes into tapX and tapY, and the tracker is reset so the tap fires only
                // once.
                if (primaryState == 2) {
                    Constants.tapPending = true;
                    Constants.fighting = true;
                    Constants.attackReady = true;
                    view.tapX = primary.lastX;
                    view.tapY = primary.lastY;
                    primary.reset();
                } else if (primaryState == 1) {
                    int events = primary.changes;
                    int handled = primary.handled;
                    // handled moves forward by one per frame, so several queued events are used up
                    // over several frames. Each of those frames copies the tracker's current
                    // direction.
                    if (events > handled) {
                        // For example, with changes 3 and handled 0, the next three frames each
                        // copy stepX and stepY and raise handled to 1, 2 and 3. The fourth frame
                        // only moves touchX and touchY.
                        Constants.gestureStarted = true;
                        Constants.bounced = false;
                        view.touchX = primary.lastX;
                        view.touchY = primary.lastY;
                        view.dirX = primary.stepX;
                        view.dirY = primary.stepY;
                        primary.handled = handled + 1;
                    } else {
                        // Without a new event only the touch point follows; the direction keeps
                        // its value.
                        view.touchX = primary.lastX;
                        view.touchY = primary.lastY;
                    }
                    // Set on every frame in state 1, whether or not there is a new event;
                    // resetBoardInput clears it.
                    Constants.touchActive = true;
                }
                // The secondary tracker is handled the same way, after the primary. When both
                // report in one frame, its point and direction overwrite the primary's.
                MoveTracker secondary = view.boardGesture.secondaryTracker;
                int secondaryState = secondary.state;
                if (secondaryState == 2) {
                    Constants.tapPending = true;
                    Constants.fighting = true;
                    Constants.attackReady = true;
                    view.tapX = secondary.lastX;
                    view.tapY = secondary.lastY;
                    secondary.reset();
                } else if (secondaryState == 1) {
                    int events = secondary.changes;
                    int handled = secondary.handled;
                    if (events > handled) {
                        Constants.gestureStarted = true;
                        Constants.bounced = false;
                        view.touchX = secondary.lastX;
                        view.touchY = secondary.lastY;
                        view.dirX = secondary.stepX;
                        view.dirY = secondary.stepY;
                        secondary.handled = handled + 1;
                    } else {
                        view.touchX = secondary.lastX;
                        view.touchY = secondary.lastY;
                    }
                    Constants.touchActive = true;
                }
            }
            // Drawing uses the elapsed value measured at the top, even when update has just
            // changed the phase.
            HwScreen.this.drawFrame(elapsed);
        }

        /**
         * Holding the surfaceHolder lock keeps this from running in the middle of a frame drawn by
         * run. The first call sets up boardGesture from the surface width and twice the pause
         * button's width and height, then lays out every screen.
         */
        public final void setSurfaceSize(int width, int height) {
            HwScreen view = HwScreen.this;
            synchronized (view.surfaceHolder) {
                if (!view.layoutDone) {
                    Button hudButton = view.gameBoard.pauseButton;
                    int hudWidth = hudButton.width;
                    view.boardGesture.configure(width, hudWidth * 2, hudButton.height * 2, width - hudWidth * 2, 0);
                    view.layoutScreen(width, height);
                    view.layoutDone = true;
                }
                // Reset on every call, so the next tick does not count time spent on layout or
                // between surfaces as elapsed.
                view.lastFrameTime = System.currentTimeMillis();
            }
        }

        /**
         * Loops until surfaceDestroyed clears running. There is no sleep between passes; timing
         * comes only from elapsed in tick.
         */
        @Override
        public void run() {
            Canvas canvas;
            while (this.running) {
                canvas = null;
                try {
                    // lockCanvas returns null when the canvas cannot be locked; the finally block
                    // then skips unlockCanvasAndPost.
                    canvas = HwScreen.this.surfaceHolder.lockCanvas();
                    // Panels draw through assets, so the canvas must be stored here before
                    // drawFrame runs.
                    HwScreen.this.assets.canvasHolder.canvas = canvas;
                    HwScreen view = HwScreen.this;
                    // Same lock as setSurfaceSize, so a layout and a frame never overlap.
                    synchronized (view.surfaceHolder) {
                        // In doNothing mode update is skipped and the board is drawn with zero
                        // time. lastFrameTime keeps moving, so leaving the mode does not produce
                        // one large elapsed value.
                        if (view.getMDoNothing()) {
                            HwScreen.this.lastFrameTime = System.currentTimeMillis();
                            HwScreen.this.drawFrame(0.0);
                        } else {
                            tick();
                        }
                    }
                } catch (Exception e) {
                    // the frame is skipped
                } finally {
                    // Posting in finally returns the locked canvas even when drawing threw.
                    if (canvas != null) {
                        HwScreen.this.surfaceHolder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

/*
 ****** state update
 */

    public final void update() {
        // This runs once per tick under the surface lock. For the press tracker, on the first step
        // an unpressed button is marked pressed. On later steps the touch point is shifted by
        // deltaX and deltaY, and the press is cancelled once the point leaves the button.
        // handledSteps advances once per frame until it reaches steps.
        ButtonState pressTracker = buttonGesture.pressTracker;
        // button timing
        if (pressTracker.steps > pressTracker.handledSteps) {
            // For example, with steps 3, handledSteps 0 and an unpressed button: call 1 presses
            // it, calls 2 and 3 each shift the touch point by deltaX and deltaY, and call 4 does
            // nothing here.
            Button button = pressTracker.button;
            // dragPending sends the first handled step straight to the shift branch, even for an
            // unpressed button, and is cleared there.
            if (!button.pressed && !pressTracker.dragPending) {
                button.pressed = true;
            } else {
                pressTracker.dragPending = false;
                // The += updates the button's stored touch point before contains tests it, so
                // touchX 90 plus deltaX 20 is tested as 110.
                if (!button.contains(button.touchX += pressTracker.deltaX, button.touchY += pressTracker.deltaY)) {
                    buttonGesture.pressTracker.reset();
                }
            }
            buttonGesture.pressTracker.handledSteps++;
        }

        // 0x35 marks that no button press is waiting
        if (Button.pressedId == 0x35) {
            // A replay request wins over an ad request in the same frame. The ad request is acted
            // on only on BOARD; on other phases it stays set for a later frame.
            if (Constants.replayRequested) {
                Constants.replayRequested = false;
                setScreen(MenuPhase.REPLAY);
            } else if (Constants.adRequested && screen == MenuPhase.BOARD) {
                Constants.adRequested = false;
                setScreen(MenuPhase.AD);
            }
        } else {
            // Each phase reads the press as a KeyBuilder.ordinal key, except RESET and AD, which
            // compare the raw id.
            switch (screen) {
                case MENU:
                    switch (KeyBuilder.ordinal(Button.pressedId)) {
                        // Key 0 clears board input before entering BOARD, then starts music if
                        // musicEnabled is set.
                        case 0:
                            resetBoardInput();
                            setScreen(MenuPhase.BOARD);
                            updateAudio();
                            break;
                        case 5:
                            setScreen(MenuPhase.LEVELS);
                            break;
                        case 6:
                            // The link is opened with an ACTION_VIEW intent only when hwMain has
                            // been set.
                            Activity hwMain = this.hwMain;
                            if (hwMain != null) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("http://www.game-studio.example"));
                                hwMain.startActivity(intent);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case LEVELS: {
                    // Every press here first passes the current level and its six score values to
                    // levels.store, before the selection can change.
                    GameBoard gameboard = gameBoard;
                    gameboard.levels.store(gameboard.currentLevel, gameboard.coinsScore, gameboard.coinsHighscore, gameboard.enemyScore, gameboard.enemyHighscore, gameboard.digitalCopyScore, gameboard.digitalCopyHighscore);
                    switch (KeyBuilder.ordinal(Button.pressedId)) {
                        // Key 4 goes back to MENU; the slot loading below still runs for the
                        // unchanged level.
                        case 4:
                            setScreen(MenuPhase.MENU);
                            break;
                        // Keys 17 to 32 select levels 0 to 15 in order, so key 20 selects level 3.
                        case 17:
                            gameBoard.currentLevel = 0;
                            break;
                        case 18:
                            gameBoard.currentLevel = 1;
                            break;
                        case 19:
                            gameBoard.currentLevel = 2;
                            break;
                        case 20:
                            gameBoard.currentLevel = 3;
                            break;
                        case 21:
                            gameBoard.currentLevel = 4;
                            break;
                        case 22:
                            gameBoard.currentLevel = 5;
                            break;
                        case 23:
                            gameBoard.currentLevel = 6;
                            break;
                        case 24:
                            gameBoard.currentLevel = 7;
                            break;
                        case 25:
                            gameBoard.currentLevel = 8;
                            break;
                        case 26:
                            gameBoard.currentLevel = 9;
                            break;
                        case 27:
                            gameBoard.currentLevel = 10;
                            break;
                        case 28:
                            gameBoard.currentLevel = 11;
                            break;
                        case 29:
                            gameBoard.currentLevel = 12;
                            break;
                        case 30:
                            gameBoard.currentLevel = 13;
                            break;
                        case 31:
                            gameBoard.currentLevel = 14;
                            break;
                        case 32:
                            gameBoard.currentLevel = 15;
                            break;
                        default:
                            break;
                    }
                    // The six board scores and the HUD are reloaded from the selected slot; after
                    // key 20, slots[3] supplies every value. A key not listed above reloads the
                    // current slot.
                    Slot[] slots = gameboard.levels.slots;
                    int current = gameboard.currentLevel;
                    int coinsScore = gameboard.coinsScore = slots[current].coinsScore;
                    int coinsHighscore = gameboard.coinsHighscore = slots[current].coinsHighscore;
                    int enemyScore = gameboard.enemyScore = slots[current].enemyScore;
                    int enemyHighscore = gameboard.enemyHighscore = slots[current].enemyHighscore;
                    int copyScore = gameboard.digitalCopyScore = slots[current].digitalCopyScore;
                    int copyHighscore = gameboard.digitalCopyHighscore = slots[current].digitalCopyHighscore;
                    gameboard.hudPanel.update(current, coinsScore, coinsHighscore, enemyScore, enemyHighscore, copyScore, copyHighscore);
                    // The ego sprite sets are reset and the tap, fight and attack flags cleared,
                    // so no attack carries over into the selected level.
                    gameboard.egoWait.reset();
                    gameboard.egoWalk.reset();
                    gameboard.egoFight.reset();
                    Constants.tapPending = false;
                    Constants.fighting = false;
                    Constants.attackReady = false;
                    break;
                }
                case BOARD: {
                    // Key 7 opens OPTIONS and key 33 opens ANALYSER. Both clear board input first,
                    // so the trackers are empty when the board resumes.
                    int key = KeyBuilder.ordinal(Button.pressedId);
                    if (key != 7) {
                        if (key != 33) {
                            break;
                        }
                        resetBoardInput();
                        setScreen(MenuPhase.ANALYSER);
                        break;
                    }
                    resetBoardInput();
                    setScreen(MenuPhase.OPTIONS);
                    break;
                }
                case OPTIONS: {
                    int key = KeyBuilder.ordinal(Button.pressedId);
                    // Key 1 resumes the board with input cleared.
                    if (key == 1) {
                        resetBoardInput();
                        setScreen(MenuPhase.BOARD);
                    } else if (key == 8) {
                        if (optionsPanel.musicOnVisible) {
                            musicEnabled = false;
                            updateAudio();
                            optionsPanel.musicOnVisible = false;
                        } else {
                            musicEnabled = true;
                            updateAudio();
                            optionsPanel.musicOnVisible = true;
                        }
                    } else if (key == 10) {
                        EgoSpriteSet toggles = optionsPanel;
                        if (toggles.soundOnVisible) {
                            soundEnabled = false;
                            toggles.soundOnVisible = false;
                        } else {
                            soundEnabled = true;
                            toggles.soundOnVisible = true;
                        }
                    } else if (key == 12) {
                        setScreen(MenuPhase.MENU);
                        audio.setMusicPlaying(false);
                    } else if (key == 13) {
                        setScreen(MenuPhase.RESET);
                    }
                    break;
                }
                case RESET:
                    // This compares the raw id with 15, not a KeyBuilder.ordinal key. Any press on
                    // this screen returns to OPTIONS; only id 15 does a full restart first.
                    if (Button.pressedId == 15) {
                        fullRestart();
                    }
                    setScreen(MenuPhase.OPTIONS);
                    break;
                case NEXT: {
                    // Keys 2 and 3 both resume BOARD without restarting it. Key 12 returns to MENU
                    // with music stopped.
                    int key = KeyBuilder.ordinal(Button.pressedId);
                    if (key == 2 || key == 3) {
                        resetBoardInput();
                        setScreen(MenuPhase.BOARD);
                    } else if (key == 12) {
                        setScreen(MenuPhase.MENU);
                        audio.setMusicPlaying(false);
                    }
                    break;
                }
                case REPLAY:
                    // Both handled keys restart the board and reset the direction: key 2 continues
                    // on BOARD, and key 12 goes to MENU with music off. Any other key leaves the
                    // screen unchanged.
                    switch (KeyBuilder.ordinal(Button.pressedId)) {
                        case 2:
                            resetBoardInput();
                            resetDirection();
                            gameBoard.restart();
                            setScreen(MenuPhase.BOARD);
                            break;
                        case 12:
                            resetBoardInput();
                            resetDirection();
                            gameBoard.restart();
                            setScreen(MenuPhase.MENU);
                            audio.setMusicPlaying(false);
                            break;
                        default:
                            break;
                    }
                    break;
                case ANALYSER:
                    switch (KeyBuilder.ordinal(Button.pressedId)) {
                        case 40: {
                            BackgroundLayer layer = gameBoard.background;
                            // The position is kept only in PrefsHelper's static fields;
                            // savePreferences does not write it.
                            PrefsHelper.savedMoveX = layer.scrollX;
                            PrefsHelper.savedMoveY = layer.scrollY;
                            break;
                        }
                        case 41: {
                            // Both saved values must be non-zero, so a position whose scrollX or
                            // scrollY is 0 is never restored. A restore unlocks the camera on both
                            // axes and moves the walking sprite to its center point.
                            int savedX = PrefsHelper.savedMoveX;
                            if (savedX != 0) {
                                int savedY = PrefsHelper.savedMoveY;
                                if (savedY != 0) {
                                    GameBoard gameboard = gameBoard;
                                    BackgroundLayer layer = gameboard.background;
                                    layer.scrollX = savedX;
                                    layer.scrollY = savedY;
                                    Constants.cameraLockedX = false;
                                    Constants.cameraLockedY = false;
                                    EgoSprite walk = gameboard.egoWalk;
                                    walk.posX = walk.centerX;
                                    walk.posY = walk.centerY;
                                }
                            }
                            break;
                        }
                        case 42: {
                            GameBoard gameboard = gameBoard;
                            EgoSprite walk = gameboard.egoWalk;
                            // Keys 42 to 45 put the walking sprite on a screen edge and set its
                            // previous position to the same point, so it stands still there. They
                            // also scroll the layer to the matching map corner: 0 for left or top,
                            // maxMoveX or maxMoveY for right or bottom. The edge values come from
                            // layoutScreen.
                            int x = walk.posX = PrefsHelper.leftEdge;
                            int y = walk.posY = PrefsHelper.topEdge;
                            walk.previousX = x;
                            walk.previousY = y;
                            BackgroundLayer layer = gameboard.background;
                            layer.scrollX = 0;
                            layer.scrollY = 0;
                            Constants.cameraLockedX = true;
                            Constants.cameraLockedY = true;
                            break;
                        }
                        case 43: {
                            GameBoard gameboard = gameBoard;
                            EgoSprite walk = gameboard.egoWalk;
                            int x = walk.posX = PrefsHelper.rightEdge;
                            int y = walk.posY = PrefsHelper.topEdge;
                            walk.previousX = x;
                            walk.previousY = y;
                            BackgroundLayer layer = gameboard.background;
                            layer.scrollX = PrefsHelper.maxMoveX;
                            layer.scrollY = 0;
                            Constants.cameraLockedX = true;
                            Constants.cameraLockedY = true;
                            break;
                        }
                        case 44: {
                            GameBoard gameboard = gameBoard;
                            EgoSprite walk = gameboard.egoWalk;
                            int x = walk.posX = PrefsHelper.leftEdge;
                            int y = walk.posY = PrefsHelper.bottomEdge;
                            walk.previousX = x;
                            walk.previousY = y;
                            BackgroundLayer layer = gameboard.background;
                            layer.scrollX = 0;
                            layer.scrollY = PrefsHelper.maxMoveY;
                            Constants.cameraLockedX = true;
                            Constants.cameraLockedY = true;
                            break;
                        }
                        case 45: {
                            GameBoard gameboard = gameBoard;
                            EgoSprite walk = gameboard.egoWalk;
                            int x = walk.posX = PrefsHelper.rightEdge;
                            int y = walk.posY = PrefsHelper.bottomEdge;
                            walk.previousX = x;
                            walk.previousY = y;
                            BackgroundLayer layer = gameboard.background;
                            layer.scrollX = PrefsHelper.maxMoveX;
                            layer.scrollY = PrefsHelper.maxMoveY;
                            Constants.cameraLockedX = true;
                            Constants.cameraLockedY = true;
                            break;
                        }
                        // Keys 46 to 48 open NEXT, REPLAY and AD directly, without clearing board
                        // input.
                        case 46:
                            setScreen(MenuPhase.NEXT);
                            break;
                        case 47:
                            setScreen(MenuPhase.REPLAY);
                            break;
                        case 48:
                            setScreen(MenuPhase.AD);
                            break;
                        // Key 50 restarts everything but stays on ANALYSER.
                        case 50:
                            fullRestart();
                            break;
                        case 51:
                            resetBoardInput();
                            setScreen(MenuPhase.BOARD);
                            break;
                        default:
                            break;
                    }
                    break;
                case AD:
                    // Only raw id 17 leaves the ad screen. Any other press is dropped when
                    // pressedId is reset below.
                    if (Button.pressedId == 17) {
                        resetBoardInput();
                        setScreen(MenuPhase.BOARD);
                    }
                    break;
                default:
                    break;
            }
            // Resetting to 0x35 consumes the press, so the same press is not handled again on the
            // next tick.
            Button.pressedId = 0x35;
        }
    }

    /**
     * This clears both touch trackers, the touch flag and the cannon shot's timer and frame. Only
     * tapPending is cleared; Constants.fighting and Constants.attackReady keep their values.
     */
    public final void resetBoardInput() {
        boardGesture.primaryTracker.reset();
        boardGesture.secondaryTracker.reset();
        Constants.touchActive = false;
        Cannon fire = gameBoard.cannon;
        fire.elapsed = 0.0d;
        fire.frame = 0;
        Constants.tapPending = false;
    }

    /**
     * Unlike setMScreen, this also points buttonGesture at the new phase and sets phaseChanged.
     * Every screen change inside update goes through here.
     */
    private final void setScreen(MenuPhase menuPhase) {
        screen = menuPhase;
        MenuState buttonGesture = this.buttonGesture;
        buttonGesture.phaseChanged = true;
        buttonGesture.phase = menuPhase;
    }

    /**
     * Only music is controlled here. It is called when MENU enters the board, when music is
     * toggled and from fullRestart.
     */
    public final void updateAudio() {
        audio.setMusicPlaying(musicEnabled);
    }

    /**
     * This puts both audio toggles back to on, applies the music state through updateAudio, resets
     * the move direction and restarts the board.
     */
    public final void fullRestart() {
        musicEnabled = true;
        soundEnabled = true;
        EgoSpriteSet toggles = optionsPanel;
        toggles.musicOnVisible = true;
        toggles.soundOnVisible = true;
        updateAudio();
        resetDirection();
        gameBoard.restart();
    }

    /**
     * Reads back what savePreferences writes, using the same keys and the same per-sprite names.
     * Defaults are music and sound on, doNothing and every effect flag off, and scores of 0.
     */
    public final void loadPreferences() {
        PrefsHelper instance = PrefsHelper.INSTANCE;
        musicEnabled = instance.getBoolean("mMusic", true);
        soundEnabled = instance.getBoolean("mSound", true);
        doNothing = instance.getBoolean("mDoNothing", false);
        GameBoard gameBoard = this.gameBoard;
        Constants.lightningBehindActive = instance.getBoolean("mFxLightningBehind", false);
        Constants.lightningFrontActive = instance.getBoolean("mFxLightning", false);
        Constants.defeatedBehindActive = instance.getBoolean("mFxDefeatedBehind", false);
        Constants.defeatedFrontActive = instance.getBoolean("mFxDefeated", false);
        Constants.energyActive = instance.getBoolean("mFxEnergyBehind", false);

        BackgroundLayer layer = gameBoard.background;
        // A missing scroll key yields notSet, which layoutScreen replaces with the centered map
        // position. That fallback depends on this call coming before the single layout.
        layer.scrollX = instance.getInt(layer.name + "mMoveX", layer.notSet);
        layer.scrollY = instance.getInt(layer.name + "mMoveY", layer.notSet);
        layer.previousScrollX = instance.getInt(layer.name + "mLastX", layer.notSet);
        layer.previousScrollY = instance.getInt(layer.name + "mLastY", layer.notSet);

        // Each sprite set restores itself under its own name; savePreferences uses the same names
        // in the same order.
        gameBoard.egoWait.load("ego_wait");
        gameBoard.egoWalk.load("ego_walk");
        gameBoard.egoFight.load("ego_fight");
        gameBoard.monsters1.load("monsters_1");
        gameBoard.monsters2.load("monsters_2");
        gameBoard.monsters3.load("monsters_3");
        gameBoard.monsters4.load("monsters_4");
        gameBoard.monsters5.load("monsters_5");
        gameBoard.monsters6.load("monsters_6");
        gameBoard.monsters7.load("monsters_7");
        gameBoard.monsters8.load("monsters_8");
        gameBoard.energy1.load("energy_1");
        gameBoard.energy2.load("energy_2");
        gameBoard.energy3.load("energy_3");
        gameBoard.energy4.load("energy_4");
        gameBoard.energy5.load("energy_5");
        gameBoard.energy6.load("energy_6");
        gameBoard.energy7.load("energy_7");
        gameBoard.energy8.load("energy_8");
        gameBoard.coin.load("coin");
        gameBoard.egoDigitalCopy.load("ego_digital_copy");
        gameBoard.arrowLeft.load("arrow_left");
        gameBoard.arrowRight.load("arrow_right");
        gameBoard.arrowUp.load("arrow_up");
        gameBoard.arrowDown.load("arrow_down");
        gameBoard.fxLightningBehind.load("fx_lightning_behind");
        gameBoard.fxLightningFront.load("fx_lightning");
        gameBoard.fxDefeatedBehind.load("fx_defeated_behind");
        gameBoard.fxDefeatedFront.load("fx_defeated");
        gameBoard.fxEnergyBehind.load("fx_energy_behind");
        gameBoard.fxCoinBehind.load("fx_coin_behind");
        gameBoard.fxDigitalCopyBehind.load("fx_digital_copy_behind");
        gameBoard.fxEgoAttackedBehind.load("fx_ego_attacked_behind");
        gameBoard.fxEgoAttackedFront.load("fx_ego_attacked");

        SlotPool slots = gameBoard.levels;
        int slotsTotal = slots.size;
        // Each per-slot key combines the slot name, its index and a suffix through KeyBuilder.key.
        // A missing key gives 0.
        for (int num = 0; num < slotsTotal; num++) {
            Slot currentSlot = slots.slots[num];
            currentSlot.enemyScore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mEnemyScore"), 0);
            currentSlot.enemyHighscore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mEnemyHighscore"), 0);
            currentSlot.coinsScore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mCoinsScore"), 0);
            currentSlot.coinsHighscore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mCoinsHighscore"), 0);
            currentSlot.digitalCopyScore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mDigitalCopyScore"), 0);
            currentSlot.digitalCopyHighscore = instance.getInt(KeyBuilder.key(new StringBuilder(), currentSlot.name, num, "mDigitalCopyHighscore"), 0);
        }
        int current = gameBoard.currentLevel;
        int level;
        // mode 1 reads mLevel from SharedPreferences and any other mode reads it from the saved
        // Bundle. A missing value falls back to the current level. If
        // throwUninitializedPropertyAccessException returns instead of throwing, throw null raises a
        // NullPointerException.
        if (PrefsHelper.storageMode == 1) {
            SharedPreferences settings = PrefsHelper.settings;
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSettings");
                throw null;
            }
            level = settings.getInt("mLevel", current);
        } else {
            Bundle bundle = PrefsHelper.savedState;
            if (bundle == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSavedInstanceState");
                throw null;
            }
            level = bundle.getInt("mLevel", current);
        }
        // The level is used directly as an index into slots, so it must lie within the pool. The
        // six board scores are then copied from that slot.
        gameBoard.currentLevel = level;
        Slot[] levelSlots = gameBoard.levels.slots;
        gameBoard.coinsScore = levelSlots[level].coinsScore;
        gameBoard.coinsHighscore = levelSlots[level].coinsHighscore;
        gameBoard.enemyScore = levelSlots[level].enemyScore;
        gameBoard.enemyHighscore = levelSlots[level].enemyHighscore;
        gameBoard.digitalCopyScore = levelSlots[level].digitalCopyScore;
        gameBoard.digitalCopyHighscore = levelSlots[level].digitalCopyHighscore;
        // Toggle visibility is stored separately from musicEnabled and soundEnabled, so the two
        // pairs can be loaded with different values.
        EgoSpriteSet toggles = optionsPanel;
        toggles.musicOnVisible = instance.getBoolean("mMusicOnVisible", true);
        toggles.soundOnVisible = instance.getBoolean("mSoundOnVisible", true);
    }

    /**
     * Writes the fields loadPreferences reads, under the same key scheme. The analyser's saved
     * scroll position is not included.
     */
    public final void savePreferences() {
        PrefsHelper instance = PrefsHelper.INSTANCE;
        instance.putBoolean("mMusic", musicEnabled);
        instance.putBoolean("mSound", soundEnabled);
        instance.putBoolean("mDoNothing", doNothing);
        GameBoard gameBoard = this.gameBoard;
        instance.putBoolean("mFxLightningBehind", Constants.lightningBehindActive);
        instance.putBoolean("mFxLightning", Constants.lightningFrontActive);
        instance.putBoolean("mFxDefeatedBehind", Constants.defeatedBehindActive);
        instance.putBoolean("mFxDefeated", Constants.defeatedFrontActive);
        instance.putBoolean("mFxEnergyBehind", Constants.energyActive);
        BackgroundLayer layer = gameBoard.background;
        instance.putInt(layer.name + "mMoveX", layer.scrollX);
        instance.putInt(layer.name + "mMoveY", layer.scrollY);
        instance.putInt(layer.name + "mLastX", layer.previousScrollX);
        instance.putInt(layer.name + "mLastY", layer.previousScrollY);
        gameBoard.egoWait.save("ego_wait");
        gameBoard.egoWalk.save("ego_walk");
        gameBoard.egoFight.save("ego_fight");
        gameBoard.monsters1.save("monsters_1");
        gameBoard.monsters2.save("monsters_2");
        gameBoard.monsters3.save("monsters_3");
        gameBoard.monsters4.save("monsters_4");
        gameBoard.monsters5.save("monsters_5");
        gameBoard.monsters6.save("monsters_6");
        gameBoard.monsters7.save("monsters_7");
        gameBoard.monsters8.save("monsters_8");
        gameBoard.energy1.save("energy_1");
        gameBoard.energy2.save("energy_2");
        gameBoard.energy3.save("energy_3");
        gameBoard.energy4.save("energy_4");
        gameBoard.energy5.save("energy_5");
        gameBoard.energy6.save("energy_6");
        gameBoard.energy7.save("energy_7");
        gameBoard.energy8.save("energy_8");
        gameBoard.coin.save("coin");
        gameBoard.egoDigitalCopy.save("ego_digital_copy");
        gameBoard.arrowLeft.save("arrow_left");
        gameBoard.arrowRight.save("arrow_right");
        gameBoard.arrowUp.save("arrow_up");
        gameBoard.arrowDown.save("arrow_down");
        gameBoard.fxLightningBehind.save("fx_lightning_behind");
        gameBoard.fxLightningFront.save("fx_lightning");
        gameBoard.fxDefeatedBehind.save("fx_defeated_behind");
        gameBoard.fxDefeatedFront.save("fx_defeated");
        gameBoard.fxEnergyBehind.save("fx_energy_behind");
        gameBoard.fxCoinBehind.save("fx_coin_behind");
        gameBoard.fxDigitalCopyBehind.save("fx_digital_copy_behind");
        gameBoard.fxEgoAttackedBehind.save("fx_ego_attacked_behind");
        gameBoard.fxEgoAttackedFront.save("fx_ego_attacked");
        SlotPool slots = gameBoard.levels;
        int slotsTotal = slots.size;
        for (int i = 0; i < slotsTotal; i++) {
            Slot currentSlot = slots.slots[i];
            // each store hands back a fresh builder for the next key
            StringBuilder builder = KeyBuilder.storeInt(instance, KeyBuilder.key(new StringBuilder(), currentSlot.name, i, "mEnemyScore"), currentSlot.enemyScore);
            builder = KeyBuilder.storeInt(instance, KeyBuilder.key(builder, currentSlot.name, i, "mEnemyHighscore"), currentSlot.enemyHighscore);
            builder = KeyBuilder.storeInt(instance, KeyBuilder.key(builder, currentSlot.name, i, "mCoinsScore"), currentSlot.coinsScore);
            builder = KeyBuilder.storeInt(instance, KeyBuilder.key(builder, currentSlot.name, i, "mCoinsHighscore"), currentSlot.coinsHighscore);
            builder = KeyBuilder.storeInt(instance, KeyBuilder.key(builder, currentSlot.name, i, "mDigitalCopyScore"), currentSlot.digitalCopyScore);
            // The last key of a slot is written with putInt directly, and each new slot starts a
            // new StringBuilder.
            instance.putInt(KeyBuilder.key(builder, currentSlot.name, i, "mDigitalCopyHighscore"), currentSlot.digitalCopyHighscore);
        }
        int current = gameBoard.currentLevel;
        // mLevel goes to the same store that loadPreferences reads it from for this storageMode.
        if (PrefsHelper.storageMode == 1) {
            SharedPreferences.Editor editor = PrefsHelper.editor;
            if (editor != null) {
                editor.putInt("mLevel", current);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mEditor");
                throw null;
            }
        } else {
            Bundle bundle = PrefsHelper.savedState;
            if (bundle != null) {
                bundle.putInt("mLevel", current);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSavedInstanceState");
                throw null;
            }
        }
        EgoSpriteSet toggles = optionsPanel;
        instance.putBoolean("mMusicOnVisible", toggles.musicOnVisible);
        instance.putBoolean("mSoundOnVisible", toggles.soundOnVisible);
    }

/*
 **** draw.screen
 */

    public final void drawFrame(double elapsed) {
        // MENU and LEVELS draw only menu graphics. Every later screen runs the board first and
        // draws its own panel on top, so the board stays visible behind it.
        switch (screen) {
            case MENU:
                menuPanel.draw();
                break;
            case LEVELS: {
                // LEVELS draws the menu first, so the level grid appears over the menu graphics.
                menuPanel.draw();
                ButtonGrid grid = levelsPanel;
                grid.background.draw();
                grid.backButton.draw();
                grid.level1.draw();
                grid.level2.draw();
                grid.level3.draw();
                grid.level4.draw();
                grid.level5.draw();
                grid.level6.draw();
                grid.level7.draw();
                grid.level8.draw();
                grid.level9.draw();
                grid.level10.draw();
                grid.level11.draw();
                grid.level12.draw();
                grid.level13.draw();
                grid.level14.draw();
                grid.level15.draw();
                grid.level16.draw();
                break;
            }
            case BOARD:
                // Only this path drives the board with elapsed time and the stored direction,
                // touch and tap; with doNothing set, the board gets zeros.
                if (!doNothing) {
                    gameBoard.update(elapsed, soundEnabled, dirX, dirY, touchX, touchY, tapX, tapY);
                    break;
                }
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                break;
            case OPTIONS:
                // Overlay phases pass zero time and zero input, so the board underneath gets no
                // elapsed time while the panel is shown.
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                optionsPanel.draw();
                break;
            case RESET: {
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                optionsPanel.draw();
                SpritePair pair = resetPanel;
                // The dialog background comes from the shared assets, not from the panel's own
                // fields.
                pair.assets.resetBackground.draw();
                pair.leftButton.draw();
                pair.rightButton.draw();
                break;
            }
            case NEXT: {
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                ButtonGroup group = nextPanel;
                group.assets.nextBackground.draw();
                group.topButton.draw();
                group.middleButton.draw();
                group.bottomButton.draw();
                break;
            }
            case REPLAY: {
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                EnemySpriteSet replay = replayPanel;
                replay.assets.replayBackground.draw();
                replay.topButton.draw();
                replay.bottomButton.draw();
                break;
            }
            case ANALYSER: {
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                // The analyser shows eighteen buttons in two columns of nine rows, with a label
                // beside each.
                EgoControls controls = analyserPanel;
                controls.egoSpeedUpButton.draw();
                controls.egoSpeedDownButton.draw();
                controls.mapRowsUpButton.draw();
                controls.mapRowsDownButton.draw();
                controls.mapColumnsUpButton.draw();
                controls.mapColumnsDownButton.draw();
                controls.saveEgoButton.draw();
                controls.goEgoButton.draw();
                controls.egoTopLeftButton.draw();
                controls.egoTopRightButton.draw();
                controls.egoBottomLeftButton.draw();
                controls.egoBottomRightButton.draw();
                controls.screenNextButton.draw();
                controls.screenReplayButton.draw();
                controls.screenAdButton.draw();
                controls.emptyButton.draw();
                controls.resetButton.draw();
                controls.playButton.draw();
                // Label y values repeat the row formula from layoutScreen, rowGap * n + rowHeight
                // * (n - 1), plus the baseline. With rowGap 40, rowHeight 100 and baseline 28, the
                // row 3 labels sit at 348.
                float labelBaseline = Constants.analyserLabelBaseline;
                controls.assets.textRenderer.drawText(controls.egoSpeedUpLabel, controls.leftLabelX, controls.rowGap + labelBaseline);
                controls.assets.textRenderer.drawText(controls.egoSpeedDownLabel, controls.rightLabelX, controls.rowGap + labelBaseline);
                controls.assets.textRenderer.drawText(controls.mapRowsUpLabel, controls.leftLabelX, controls.rowGap * 2 + controls.rowHeight + labelBaseline);
                controls.assets.textRenderer.drawText(controls.mapRowsDownLabel, controls.rightLabelX, controls.rowGap * 2 + controls.rowHeight + labelBaseline);
                controls.assets.textRenderer.drawText(controls.mapColumnsUpLabel, controls.leftLabelX, controls.rowGap * 3 + controls.rowHeight * 2 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.mapColumnsDownLabel, controls.rightLabelX, controls.rowGap * 3 + controls.rowHeight * 2 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.saveEgoLabel, controls.leftLabelX, controls.rowGap * 4 + controls.rowHeight * 3 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.goEgoLabel, controls.rightLabelX, controls.rowGap * 4 + controls.rowHeight * 3 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.egoTopLeftLabel, controls.leftLabelX, controls.rowGap * 5 + controls.rowHeight * 4 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.egoTopRightLabel, controls.rightLabelX, controls.rowGap * 5 + controls.rowHeight * 4 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.egoBottomLeftLabel, controls.leftLabelX, controls.rowGap * 6 + controls.rowHeight * 5 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.egoBottomRightLabel, controls.rightLabelX, controls.rowGap * 6 + controls.rowHeight * 5 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.screenNextLabel, controls.leftLabelX, controls.rowGap * 7 + controls.rowHeight * 6 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.screenReplayLabel, controls.rightLabelX, controls.rowGap * 7 + controls.rowHeight * 6 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.screenAdLabel, controls.leftLabelX, controls.rowGap * 8 + controls.rowHeight * 7 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.emptyLabel, controls.rightLabelX, controls.rowGap * 8 + controls.rowHeight * 7 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.resetLabel, controls.leftLabelX, controls.rowGap * 9 + controls.rowHeight * 8 + labelBaseline);
                controls.assets.textRenderer.drawText(controls.playLabel, controls.rightLabelX, controls.rowGap * 9 + controls.rowHeight * 8 + labelBaseline);
                break;
            }
            case AD: {
                gameBoard.update(0.0, soundEnabled, 0.0, 0.0, 0, 0, 0, 0);
                SceneLink ad = adPanel;
                ad.assets.adBackground.draw();
                ad.button.draw();
                break;
            }
            default:
                break;
        }
    }

/*
 ****** layoutScreen
 */

    public final void layoutScreen(int width, int height) {
        // This is called once, from setSurfaceSize, and places everything in pixels for the given
        // surface size. The title, top, Levels and bottom buttons stack down from menuTitleTop, all
        // centered horizontally.
        ButtonView menu = menuPanel;
        GameView menuAssets = (GameView) menu.owner;
        // Example: a menuTitleTop of 16, a title height of 200 and a gap of 30 put the top button
        // at 246. With button heights of 120 and spacing of 16, the Levels button lands at 382 and
        // the bottom button at 518.
        int topButtonY = Constants.menuTitleTop + menuAssets.gameNameTitle.height + Constants.menuTitleGap;
        int bottomButtonY = ((Button) menu.idleImage).height + topButtonY + Constants.buttonSpacing;
        // The menu panel and its background take the full surface size.
        menu.width = width;
        menu.height = height;
        menuAssets.menuBackground.resize(width, height);
        Sprite icon = menuAssets.gameNameTitle;
        int menuCenterX = menu.width / 2;
        icon.x = menuCenterX - icon.width / 2;
        icon.y = Constants.menuTitleTop;
        Button topButton = (Button) menu.idleImage;
        topButton.x = menuCenterX - topButton.width / 2;
        topButton.y = topButtonY;
        Button levelsButton = menu.levelsButton;
        levelsButton.x = menuCenterX - levelsButton.width / 2;
        levelsButton.y = bottomButtonY;
        bottomButtonY += levelsButton.height + Constants.buttonSpacing;
        Button bottomButton = (Button) menu.pressedImage;
        bottomButton.x = menuCenterX - bottomButton.width / 2;
        bottomButton.y = bottomButtonY;

        ButtonGrid grid = levelsPanel;
        // The back button and the level rows are centered as one block: a header (back button
        // height plus levelTitleGap), then rows of buttons with spacing between them.
        int centerY = height / 2;
        Button backButton = grid.backButton;
        int backHeight = backButton.height;
        int headerHeight = Constants.levelTitleGap + backHeight;
        int rows = grid.rows;
        Button firstLevel = grid.level1;
        int levelHeight = firstLevel.height;
        // With 4 rows, a level height of 100, row spacing 14, a back button height of 80 and a
        // title gap of 20, the block is 542 tall. On a 1920 surface gridTop is then 960 - 271 =
        // 689 and the first row starts at 789.
        int gridTop = centerY - ((rows - 1) * Constants.levelRowSpacing + (rows * levelHeight + headerHeight)) / 2;
        int centerX = width / 2;
        int columns = grid.columns;
        int levelWidth = firstLevel.width;
        int columnSpacing = Constants.levelColumnSpacing;
        // Width works the same way: 4 columns of 100 with spacing 14 give 442, so on a 1080
        // surface gridLeft is 540 - 221 = 319 and columnStep is 114.
        int gridLeft = centerX - ((columns - 1) * columnSpacing + columns * levelWidth) / 2;
        int columnStep = levelWidth + columnSpacing;
        int rowStep = levelHeight + Constants.levelRowSpacing;
        int firstRowY = backHeight + gridTop + Constants.levelTitleGap;
        Sprite gridTitle = grid.background;
        // The grid background is centered on the surface by itself, independent of the button
        // block.
        gridTitle.x = centerX - gridTitle.width / 2;
        gridTitle.y = centerY - gridTitle.height / 2;
        backButton.x = gridLeft;
        backButton.y = gridTop;
        // The sixteen level buttons are placed on a fixed four by four pattern; rows and columns
        // only affect the centering above.
        firstLevel.x = gridLeft;
        firstLevel.y = firstRowY;
        int secondColumnX = gridLeft + columnStep;
        grid.level2.x = secondColumnX;
        grid.level2.y = firstRowY;
        int thirdColumnX = columnStep * 2 + gridLeft;
        grid.level3.x = thirdColumnX;
        grid.level3.y = firstRowY;
        int fourthColumnX = columnStep * 3 + gridLeft;
        grid.level4.x = fourthColumnX;
        grid.level4.y = firstRowY;
        int secondRowY = firstRowY + rowStep;
        grid.level5.x = gridLeft;
        grid.level5.y = secondRowY;
        grid.level6.x = secondColumnX;
        grid.level6.y = secondRowY;
        grid.level7.x = thirdColumnX;
        grid.level7.y = secondRowY;
        grid.level8.x = fourthColumnX;
        grid.level8.y = secondRowY;
        int thirdRowY = rowStep * 2 + firstRowY;
        grid.level9.x = gridLeft;
        grid.level9.y = thirdRowY;
        grid.level10.x = secondColumnX;
        grid.level10.y = thirdRowY;
        grid.level11.x = thirdColumnX;
        grid.level11.y = thirdRowY;
        grid.level12.x = fourthColumnX;
        grid.level12.y = thirdRowY;
        int fourthRowY = rowStep * 3 + firstRowY;
        grid.level13.x = gridLeft;
        grid.level13.y = fourthRowY;
        grid.level14.x = secondColumnX;
        grid.level14.y = fourthRowY;
        grid.level15.x = thirdColumnX;
        grid.level15.y = fourthRowY;
        grid.level16.x = fourthColumnX;
        grid.level16.y = fourthRowY;

        GameBoard board = gameBoard;
        BackgroundLayer layer = board.background;
        // The background layer gets the view size and a starting scroll that puts the map center
        // at the view center; a mapWidth of 3000 on a 1080 surface gives 960.
        layer.viewWidth = width;
        layer.viewHeight = height;
        int centeredX = layer.initialScrollX = layer.mapWidth / 2 - centerX;
        int centeredY = layer.initialScrollY = layer.mapHeight / 2 - centerY;
        int moveX = layer.scrollX;
        int notSet = layer.notSet;
        // A scroll that loadPreferences has already set is kept; only notSet falls back to the
        // centered value.
        layer.scrollX = moveX != notSet ? moveX : centeredX;
        int moveY = layer.scrollY;
        layer.scrollY = moveY != notSet ? moveY : centeredY;
        layer.subX = 0.0;
        layer.subY = 0.0;
        double speed = Constants.scrollSpeed;
        // For example, a timeUnit of 1000 and a scrollSpeed of 200 give an interval of 5.0 on both
        // axes.
        layer.speedX = speed;
        layer.speedY = speed;
        // Both axes share one interval, timeUnit divided by scrollSpeed.
        layer.intervalY = layer.intervalX = layer.timeUnit / speed;
        // The digital copy highscore of the board and of every level slot is set to the board's
        // initial value here. This replaces any value loadPreferences read before layout.
        int copyHighscore = board.digitalCopyHighscore = board.initialDigitalCopyHighscore;
        SlotPool levels = board.levels;
        int levelCount = levels.size;
        for (int i = 0; i < levelCount; i++) {
            levels.slots[i].digitalCopyHighscore = copyHighscore;
        }

        // The HUD gets the board's coin, enemy and copy scores and the copy highscore; the coin
        // and enemy highscores are not copied here.
        ScorePanel panel = board.hudPanel;
        panel.coinsScore = board.coinsScore;
        panel.enemyScore = board.enemyScore;
        panel.digitalCopyScore = board.digitalCopyScore;
        panel.digitalCopyHighscore = board.digitalCopyHighscore;
        Sprite firstIcon = panel.levelSprite;
        firstIcon.x = Constants.scorePanelLeft;
        firstIcon.y = Constants.levelIconTop;
        // Digits start after the icon plus scoreIconGap: a scorePanelLeft of 40, an icon width of
        // 50 and a gap of 10 put the level digits at x 100. The level and coin icons share the
        // left x and differ only in their top.
        panel.levelDigits.place(Constants.scorePanelLeft + panel.levelIconWidth + Constants.scoreIconGap, 0, Constants.scoreTextHeight);
        Sprite secondIcon = panel.coinSprite;
        secondIcon.x = Constants.scorePanelLeft;
        secondIcon.y = Constants.coinIconTop;
        panel.coinDigits.place(Constants.scorePanelLeft + panel.coinIconWidth + Constants.scoreIconGap, 0, Constants.scoreTextHeight);
        Sprite thirdIcon = panel.enemySprite;
        thirdIcon.x = Constants.scorePanelMiddle;
        thirdIcon.y = Constants.enemyIconTop;
        panel.enemyDigits.place(Constants.scorePanelMiddle + panel.enemyIconWidth + Constants.scoreIconGap, 0, Constants.scoreTextHeight);
        Sprite fourthIcon = panel.digitalCopySprite;
        fourthIcon.x = Constants.scorePanelRight;
        fourthIcon.y = Constants.copyIconTop;
        panel.copyDigits.place(Constants.scorePanelRight + panel.copyIconWidth + Constants.scoreIconGap, 0, Constants.scoreTextHeight);

        Button pauseButton = board.pauseButton;
        int margin = Constants.hudMargin;
        // Pause sits in the top right corner, hudMargin from the right edge and the top; on a 1080
        // surface with margin 10 and width 80, its x is 990.
        pauseButton.x = width - margin - pauseButton.width;
        pauseButton.y = margin;
        board.canvasWidth = width;
        board.canvasHeight = height;
        Button analyzerButton = board.analyzerButton;
        // The analyzer button sits hudSpacing below the pause button and is inset by hudSpacing,
        // not hudMargin, from the right edge.
        analyzerButton.x = width - Constants.hudSpacing - analyzerButton.width;
        analyzerButton.y = Constants.hudMargin + pauseButton.height + Constants.hudSpacing;
        // The three ego sprite sets get the surface size and the border size.
        board.egoWait.layout(width, height, board.borderLayout.borderWidth, board.borderLayout.borderHeight);
        board.egoWalk.layout(width, height, board.borderLayout.borderWidth, board.borderLayout.borderHeight);
        board.egoFight.layout(width, height, board.borderLayout.borderWidth, board.borderLayout.borderHeight);

        int baseline = board.borderLayout.borderWidth;
        // Tiles, enemies and coins are built only while monsters1.mEnemyNo is 0.
        if (board.monsters1.mEnemyNo == 0) {
            // The map is 16 by 16 and only even columns are read. base steps two tiles plus two
            // gaps each time, so x still matches the column; a cellW of 60 and gapX of 10 move base
            // by 140 per step.
            int base = board.gapX + baseline;
            int rowTop = board.gapY + baseline;
            for (int row = 0; row < 16; row++) {
                // the map is read on every second column
                for (int column = 0; column < 16; column += 2) {
                    int tile = PrefsHelper.map[row][column];
                    // Values 1 and 2 give a solid tile. Values 3 and 4 give an open tile with two
                    // enemies and a coin, using firstTileLayout or secondTileLayout. Any other
                    // value leaves the cell empty.
                    if (tile == 1 || tile == 2) {
                        board.placeSolidTile(base, rowTop);
                    } else if (tile == 3) {
                        board.placeOpenTile(base, rowTop);
                        int[][] left = Constants.firstTileLayout;
                        int partWidth = left[3][0];
                        int partHeight = left[3][1];
                        // Layout rows 0 and 2 offset the two enemies from the tile corner, and row
                        // 3 gives the size both share.
                        board.spawnEnemy(left[0][0] + base, left[0][1] + rowTop, partWidth, partHeight);
                        ItemManager coin = board.coin;
                        // The coin is centered vertically in the cell: with cellH 60 and a coin
                        // height of 20, it sits 20 below the tile top.
                        coin.addItem(KeyBuilder.centered(board.cellW, coin.width, 2, base), (board.cellH - coin.height) / 2 + rowTop);
                        board.spawnEnemy(left[2][0] + base, left[2][1] + rowTop, partWidth, partHeight);
                    } else if (tile == 4) {
                        board.placeOpenTile(base, rowTop);
                        int[][] right = Constants.secondTileLayout;
                        int partWidth = right[3][0];
                        int partHeight = right[3][1];
                        board.spawnEnemy(right[0][0] + base, right[0][1] + rowTop, partWidth, partHeight);
                        ItemManager coin = board.coin;
                        coin.addItem(KeyBuilder.centered(board.cellW, coin.width, 2, base), (board.cellH - coin.height) / 2 + rowTop);
                        board.spawnEnemy(right[2][0] + base, right[2][1] + rowTop, partWidth, partHeight);
                    }
                    base += (board.cellW + board.gapX) * 2;
                }
                // base returns to the first column, and rowTop moves down one cell plus one gap
                // for the next map row.
                base = board.gapX + baseline;
                rowTop += board.cellH + board.gapY;
            }
        }

        int arrowBaseline = board.borderLayout.borderWidth;
        // Markers are placed only while arrowLeft is empty. In rows 1, 4, 7, 10 and 13, columns 1
        // and 15 get a digital copy, columns 3, 5 and 7 a left arrow, and columns 9, 11 and 13 a
        // right arrow. Each is centered vertically in the gap below its tile: y = tile top +
        // cellH + (gapY - height) / 2.
        if (board.arrowLeft.activeCount == 0) {
            // Unlike the tile loop, base advances one cell plus one gap per column here. Row 1,
            // column 3 with cellW 60, gapX 10 and border 40 therefore has base 10 + 40 + 210 =
            // 260.
            int base = board.gapX + arrowBaseline;
            int rowTop = board.gapY + arrowBaseline;
            for (int row = 0; row < 16; row++) {
                for (int column = 0; column < 16; column++) {
                    if (row == 1 || row == 4 || row == 7 || row == 10 || row == 13) {
                        if (column == 1 || column == 15) {
                            ItemManager copy = board.egoDigitalCopy;
                            int copyX = KeyBuilder.centered(board.cellW, copy.width, 2, base);
                            int below = board.cellH + rowTop;
                            copy.addItem(copyX, (board.gapY - copy.height) / 2 + below);
                        }
                        if (column == 3 || column == 5 || column == 7) {
                            ItemManager arrow = board.arrowLeft;
                            int arrowX = KeyBuilder.centered(board.cellW, arrow.width, 2, base);
                            int below = board.cellH + rowTop;
                            arrow.addItem(arrowX, (board.gapY - arrow.height) / 2 + below);
                        }
                        if (column == 9 || column == 11 || column == 13) {
                            ItemManager arrow = board.arrowRight;
                            int arrowX = KeyBuilder.centered(board.cellW, arrow.width, 2, base);
                            int below = board.cellH + rowTop;
                            arrow.addItem(arrowX, (board.gapY - arrow.height) / 2 + below);
                        }
                    }
                    base += board.cellW + board.gapX;
                }
                base = board.gapX + arrowBaseline;
                rowTop += board.cellH + board.gapY;
            }
        }

        BackgroundLayer bounds = board.background;
        // These bounds feed the analyser's corner buttons. The max move values are negative when
        // the map is smaller than the view. With borderWidth 40 on a 1080 by 1920 surface: leftEdge
        // 60, rightEdge 980, topEdge 40, bottomEdge 1800.
        PrefsHelper.maxMoveX = bounds.mapWidth - bounds.viewWidth;
        PrefsHelper.maxMoveY = bounds.mapHeight - bounds.viewHeight;
        PrefsHelper.leftEdge = MathKt.roundToInt(board.borderLayout.borderWidth * 1.5F);
        PrefsHelper.rightEdge = width - MathKt.roundToInt(board.borderLayout.borderWidth * 2.5F);
        PrefsHelper.bottomEdge = height - (PrefsHelper.topEdge = board.borderLayout.borderWidth) * 3;

        // The music on and off buttons share one spot and the sound on and off buttons another, so
        // the panel stacks five rows around centerY.
        EgoSpriteSet options = optionsPanel;
        Button musicOn = options.musicOnButton;
        int buttonX = centerX - musicOn.width / 2;
        int buttonCount = options.buttonCount;
        int buttonHeight = musicOn.height;
        int spacing = Constants.buttonSpacing;
        // With buttonCount 5, a height of 100 and spacing of 16, the stack is 564 tall. On a 1920
        // surface the first row sits at 960 - 282 = 678 and the sound row at 794.
        int optionsTop = centerY - ((buttonCount - 1) * spacing + buttonCount * buttonHeight) / 2;
        Sprite optionsBackground = options.assets.optionsBackground;
        optionsBackground.x = centerX - optionsBackground.width / 2;
        optionsBackground.y = centerY - optionsBackground.height / 2;
        musicOn.x = buttonX;
        musicOn.y = optionsTop;
        Button musicOff = options.musicOffButton;
        musicOff.x = buttonX;
        musicOff.y = optionsTop;
        Button soundOn = options.soundOnButton;
        int soundY = optionsTop + buttonHeight + spacing;
        soundOn.x = buttonX;
        soundOn.y = soundY;
        Button soundOff = options.soundOffButton;
        soundOff.x = buttonX;
        soundOff.y = soundY;
        Button upper = options.upperButton;
        int upperY = soundY + soundOn.height + spacing;
        upper.x = buttonX;
        upper.y = upperY;
        Button middle = options.middleButton;
        int middleY = upperY + upper.height + spacing;
        middle.x = buttonX;
        middle.y = middleY;
        Button lower = options.lowerButton;
        int lowerY = middleY + middle.height + spacing;
        lower.x = buttonX;
        lower.y = lowerY;

        SpritePair pair = resetPanel;
        Button leftButton = pair.leftButton;
        int leftWidth = leftButton.width;
        int pairSpacing = Constants.dialogButtonSpacing;
        // The two reset buttons sit side by side, centered as a pair, with both tops at centerY.
        // Widths of 200 and spacing of 20 on a 1080 surface give x values of 330 and 550.
        int leftX = centerX - (leftWidth * 2 + pairSpacing) / 2;
        Sprite resetBackground = pair.assets.resetBackground;
        resetBackground.x = centerX - resetBackground.width / 2;
        resetBackground.y = centerY - resetBackground.height / 2;
        leftButton.x = leftX;
        leftButton.y = centerY;
        Button rightButton = pair.rightButton;
        rightButton.x = leftX + leftWidth + pairSpacing;
        rightButton.y = centerY;

        ButtonGroup group = nextPanel;
        Button groupTop = group.topButton;
        int groupX = centerX - groupTop.width / 2;
        int groupCount = group.buttonCount;
        int groupHeight = groupTop.height;
        int groupSpacing = Constants.buttonSpacing;
        // The three next buttons stack like the options rows, centered on centerY.
        int groupTopY = centerY - ((groupCount - 1) * groupSpacing + groupCount * groupHeight) / 2;
        Sprite groupBackground = group.assets.nextBackground;
        groupBackground.x = centerX - groupBackground.width / 2;
        groupBackground.y = centerY - groupBackground.height / 2;
        groupTop.x = groupX;
        groupTop.y = groupTopY;
        Button groupMiddle = group.middleButton;
        int groupMiddleY = groupTopY + groupHeight + groupSpacing;
        groupMiddle.x = groupX;
        groupMiddle.y = groupMiddleY;
        Button groupBottom = group.bottomButton;
        int groupBottomY = groupMiddleY + groupMiddle.height + groupSpacing;
        groupBottom.x = groupX;
        groupBottom.y = groupBottomY;

        EnemySpriteSet replay = replayPanel;
        Button replayTop = replay.topButton;
        int replayX = centerX - replayTop.width / 2;
        int replayCount = replay.buttonCount;
        int replayHeight = replayTop.height;
        int replaySpacing = Constants.buttonSpacing;
        // Only one spacing enters the replay height, so the two buttons are centered as a pair.
        // With buttonCount 2, a height of 100 and spacing of 16, the top button starts 108 above
        // centerY.
        int replayTopY = centerY - (replayCount * replayHeight + replaySpacing) / 2;
        Sprite replayBackground = replay.assets.replayBackground;
        replayBackground.x = centerX - replayBackground.width / 2;
        replayBackground.y = centerY - replayBackground.height / 2;
        replayTop.x = replayX;
        replayTop.y = replayTopY;
        Button replayBottom = replay.bottomButton;
        replayBottom.x = replayX;
        replayBottom.y = replayTopY + replayHeight + replaySpacing;

        SceneLink ad = adPanel;
        Button adButton = ad.button;
        int adX = centerX - adButton.width / 2;
        // The ad button is centered like the other stacks, then moved down by adButtonOffset.
        int adY = centerY - (ad.buttonCount * adButton.height + Constants.buttonSpacing) / 2 + Constants.adButtonOffset;
        Sprite adBackground = ad.assets.adBackground;
        adBackground.x = centerX - adBackground.width / 2;
        adBackground.y = centerY - adBackground.height / 2;
        adButton.x = adX;
        adButton.y = adY;

        EgoControls controls = analyserPanel;
        ButtonView cell = controls.assets.analyzeButton;
        int cellWidth = cell.width;
        // The free width is split into equal gaps around the two columns: a 1080 surface, 400 wide
        // cells and columns 2 give 93, so the right column starts at 586.
        int leftColumnX = (width - cellWidth * 2) / (controls.columns + 1);
        int rightColumnX = leftColumnX * 2 + cellWidth;
        int rowCount = controls.rows;
        int rowHeight = cell.height;
        // Rows are spaced the same way: with rows 9 and a height of 150 on a 1920 surface, the gap
        // is 57.
        int rowGap = (height - rowCount * rowHeight) / (rowCount + 1);
        int labelOffset = Constants.analyserLabelOffset;
        controls.leftLabelX = leftColumnX + labelOffset;
        controls.rightLabelX = labelOffset + rightColumnX;
        // rowGap and rowHeight are stored for drawFrame, which computes the label positions from
        // them.
        controls.rowGap = rowGap;
        controls.rowHeight = rowHeight;
        controls.egoSpeedUpButton.x = leftColumnX;
        controls.egoSpeedUpButton.y = rowGap;
        controls.egoSpeedDownButton.x = rightColumnX;
        controls.egoSpeedDownButton.y = rowGap;
        int row2 = rowGap * 2 + rowHeight;
        controls.mapRowsUpButton.x = leftColumnX;
        controls.mapRowsUpButton.y = row2;
        controls.mapRowsDownButton.x = rightColumnX;
        controls.mapRowsDownButton.y = row2;
        int row3 = rowHeight * 2 + rowGap * 3;
        controls.mapColumnsUpButton.x = leftColumnX;
        controls.mapColumnsUpButton.y = row3;
        controls.mapColumnsDownButton.x = rightColumnX;
        controls.mapColumnsDownButton.y = row3;
        int row4 = rowHeight * 3 + rowGap * 4;
        controls.saveEgoButton.x = leftColumnX;
        controls.saveEgoButton.y = row4;
        controls.goEgoButton.x = rightColumnX;
        controls.goEgoButton.y = row4;
        int row5 = rowHeight * 4 + rowGap * 5;
        controls.egoTopLeftButton.x = leftColumnX;
        controls.egoTopLeftButton.y = row5;
        controls.egoTopRightButton.x = rightColumnX;
        controls.egoTopRightButton.y = row5;
        int row6 = rowHeight * 5 + rowGap * 6;
        controls.egoBottomLeftButton.x = leftColumnX;
        controls.egoBottomLeftButton.y = row6;
        controls.egoBottomRightButton.x = rightColumnX;
        controls.egoBottomRightButton.y = row6;
        int row7 = rowHeight * 6 + rowGap * 7;
        controls.screenNextButton.x = leftColumnX;
        controls.screenNextButton.y = row7;
        controls.screenReplayButton.x = rightColumnX;
        controls.screenReplayButton.y = row7;
        int row8 = rowHeight * 7 + rowGap * 8;
        controls.screenAdButton.x = leftColumnX;
        controls.screenAdButton.y = row8;
        controls.emptyButton.x = rightColumnX;
        controls.emptyButton.y = row8;
        int row9 = rowHeight * 8 + rowGap * 9;
        controls.resetButton.x = leftColumnX;
        controls.resetButton.y = row9;
        controls.playButton.x = rightColumnX;
        controls.playButton.y = row9;
    }

}
