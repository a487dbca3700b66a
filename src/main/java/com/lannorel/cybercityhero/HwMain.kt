package com.lannorel.cybercityhero

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import app.game.GameView
import app.game.Button
import app.game.MenuPhase
import preferences.PrefsHelper
import java.util.Objects
import kotlin.math.roundToInt

/**
 * The activity owns the game view and is also its touch listener, routing button and board
 * gestures.
 */
class HwMain : Activity(), OnTouchListener {
    /**
     * Set in onCreate. Any access before that throws.
     */
    lateinit var hwScreen: HwScreen

    /** Called when the activity is first created.  */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hwmain)
        hwScreen = findViewById<View>(R.id.hwscreen) as HwScreen
        hwScreen.setOnTouchListener(this)
        hwScreen.mHwMain = this
        // A fresh start reads from the activity's private preferences. A restore reads from the
        // bundle instead, and PrefsHelper.settings is not reassigned on that path.
        if (savedInstanceState == null) {
            PrefsHelper.settings = getPreferences(MODE_PRIVATE)
            hwScreen.loadPreferences()
        } else {
            // storageMode is set to 2 only around this load and is put back to 1 afterwards. Later
            // preference calls therefore never see 2.
            PrefsHelper.storageMode = 2
            PrefsHelper.savedState = savedInstanceState
            hwScreen.loadPreferences()
            PrefsHelper.storageMode = 1
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // savedState must point at outState before savePreferences runs, and storageMode is
        // restored to 1 afterwards, as in onCreate.
        PrefsHelper.storageMode = 2
        PrefsHelper.savedState = outState
        hwScreen.savePreferences()
        PrefsHelper.storageMode = 1
    }

    public override fun onStop() {
        super.onStop()
        // The editor must exist before savePreferences writes into it. apply() then stores the
        // values in the background.
        PrefsHelper.editor = getPreferences(MODE_PRIVATE).edit()
        hwScreen.savePreferences()
        PrefsHelper.editor.apply()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // From here on the audio players and bitmaps are released. Any null field stops the
        // teardown with a NullPointerException at that line, and a recycled bitmap can no longer
        // be drawn.
        hwScreen.mHwAudio!!.musicPlayer!!.release()
        hwScreen.mHwAudio!!.soundPool!!.release()
        hwScreen.mHwMain = null
        val assets: GameView?
        assets = hwScreen.assets
        // This throws if assets.bitmapFactory is null, before any bitmap is recycled.
        Objects.requireNonNull(assets!!.levelLayout)
        val levelLayout = assets.levelLayout
        levelLayout!!.rectangleSize!!.recycle()
        levelLayout.triangleSize!!.recycle()
        levelLayout.houseAmber!!.recycle()
        levelLayout.houseBlue!!.recycle()
        levelLayout.houseGreen!!.recycle()
        levelLayout.houseOrange!!.recycle()
        levelLayout.chipAmber1!!.recycle()
        levelLayout.chipAmber2!!.recycle()
        levelLayout.chipAmber3!!.recycle()
        levelLayout.chipBlue1!!.recycle()
        levelLayout.chipBlue2!!.recycle()
        levelLayout.chipBlue3!!.recycle()
        levelLayout.chipGreen1!!.recycle()
        levelLayout.chipGreen2!!.recycle()
        levelLayout.chipGreen3!!.recycle()
        levelLayout.chipOrange1!!.recycle()
        levelLayout.chipOrange2!!.recycle()
        levelLayout.chipOrange3!!.recycle()
        levelLayout.circles1!!.recycle()
        levelLayout.circles2!!.recycle()
        levelLayout.circles3!!.recycle()
        assets.stateLevelIcon!!.bitmap!!.recycle()
        assets.stateCoinIcon!!.bitmap!!.recycle()
        assets.stateEnemyIcon!!.bitmap!!.recycle()
        assets.stateDigitalCopyIcon!!.bitmap!!.recycle()
        val hud = assets.digitSprites
        hud!!.slashBitmap!!.recycle()
        val digitCount = hud.digitCount
        // digitSpacing sets how many digit bitmaps are recycled, so digitBitmaps needs at least
        // that many entries.
        for (d in 0 until digitCount) hud.digitBitmaps!![d]!!.recycle()
        assets.pauseButton!!.recycle()
        assets.joystickSprite!!.bitmap!!.recycle()
        assets.fireEffect!!.recycleFrames()
        assets.analyzerButton!!.recycle()
        assets.egoWaitUpDownAnimation!!.recycleFrames()
        assets.egoWalkUpDownAnimation!!.recycleFrames()
        assets.egoFightUpDownAnimation!!.recycleFrames()
        assets.egoWaitLeftRightAnimation!!.recycleFrames()
        assets.egoWalkLeftRightAnimation!!.recycleFrames()
        assets.egoFightLeftRightAnimation!!.recycleFrames()
        val ego = assets.egoLifeBar
        // These loops assume 5 life levels and 4 frames for each effect array. Shorter arrays
        // throw here.
        for (i in 0..4) ego!!.lifeLevels!![i]!!.recycle()
        for (i in 0..3) ego!!.fx75Frames!![i]!!.recycle()
        for (i in 0..3) ego!!.fx50Frames!![i]!!.recycle()
        for (i in 0..3) ego!!.fx25Frames!![i]!!.recycle()
        for (i in 0..3) ego!!.fx0Frames!![i]!!.recycle()
        val enemy = assets.enemyLifeBar
        for (i in 0..4) enemy!!.lifeLevels!![i]!!.recycle()
        for (i in 0..3) enemy!!.fx75Frames!![i]!!.recycle()
        for (i in 0..3) enemy!!.fx50Frames!![i]!!.recycle()
        for (i in 0..3) enemy!!.fx25Frames!![i]!!.recycle()
        for (i in 0..3) enemy!!.fx0Frames!![i]!!.recycle()
        assets.enemy1WalkAnimation!!.recycleFrames()
        assets.enemy2WalkAnimation!!.recycleFrames()
        assets.enemy3WalkAnimation!!.recycleFrames()
        assets.enemy4WalkAnimation!!.recycleFrames()
        assets.enemy5WalkAnimation!!.recycleFrames()
        assets.enemy6WalkAnimation!!.recycleFrames()
        assets.enemy7WalkAnimation!!.recycleFrames()
        assets.enemy8WalkAnimation!!.recycleFrames()
        assets.enemy1FightAnimation!!.recycleFrames()
        assets.enemy2FightAnimation!!.recycleFrames()
        assets.enemy3FightAnimation!!.recycleFrames()
        assets.enemy4FightAnimation!!.recycleFrames()
        assets.enemy5FightAnimation!!.recycleFrames()
        assets.enemy6FightAnimation!!.recycleFrames()
        assets.enemy7FightAnimation!!.recycleFrames()
        assets.enemy8FightAnimation!!.recycleFrames()
        assets.chalice1Animation!!.recycleFrames()
        assets.chalice2Animation!!.recycleFrames()
        assets.chalice3Animation!!.recycleFrames()
        assets.chalice4Animation!!.recycleFrames()
        assets.chalice5Animation!!.recycleFrames()
        assets.chalice6Animation!!.recycleFrames()
        assets.chalice7Animation!!.recycleFrames()
        assets.chalice8Animation!!.recycleFrames()
        assets.coinAnimation!!.recycleFrames()
        assets.copyAnimation!!.recycleFrames()
        assets.arrowLeftAnimation!!.recycleFrames()
        assets.arrowRightAnimation!!.recycleFrames()
        assets.arrowUpAnimation!!.recycleFrames()
        assets.arrowDownAnimation!!.recycleFrames()
        assets.lightningBehindEffect!!.recycleFrames()
        assets.lightningFrontEffect!!.recycleFrames()
        assets.defeatedBehindEffect!!.recycleFrames()
        assets.defeatedFrontEffect!!.recycleFrames()
        assets.energyEffect!!.recycleFrames()
        assets.coinsEffect!!.recycleFrames()
        assets.copyEffect!!.recycleFrames()
        assets.attackedBehindEffect!!.recycleFrames()
        assets.attackedFrontEffect!!.recycleFrames()
        assets.gameOverEffect!!.recycleFrames()
        assets.borderVerticalLeft!!.bitmap!!.recycle()
        assets.borderVerticalRight!!.bitmap!!.recycle()
        assets.borderTopHorizontal!!.bitmap!!.recycle()
        assets.borderTopHorizontalShadow!!.bitmap!!.recycle()
        assets.borderBottomHorizontal!!.bitmap!!.recycle()
        assets.borderBottomHorizontalShadow!!.bitmap!!.recycle()
        assets.pathHorizontal!!.recycle()
        assets.pathHorizontalBorder!!.recycle()
        assets.pathCorner!!.recycle()
        assets.pathVertical!!.recycle()
        assets.pathVerticalBorder!!.recycle()
        assets.levelsBackground!!.bitmap!!.recycle()
        assets.backButton!!.recycle()
        assets.level1Button!!.recycle()
        assets.level2Button!!.recycle()
        assets.level3Button!!.recycle()
        assets.level4Button!!.recycle()
        assets.level5Button!!.recycle()
        assets.level6Button!!.recycle()
        assets.level7Button!!.recycle()
        assets.level8Button!!.recycle()
        assets.level9Button!!.recycle()
        assets.level10Button!!.recycle()
        assets.level11Button!!.recycle()
        assets.level12Button!!.recycle()
        assets.level13Button!!.recycle()
        assets.level14Button!!.recycle()
        assets.level15Button!!.recycle()
        assets.level16Button!!.recycle()
        assets.menuBackground!!.recycle()
        assets.gameNameTitle!!.bitmap!!.recycle()
        assets.playButton!!.recycle()
        assets.levelsButton!!.recycle()
        assets.websiteButton!!.recycle()
        assets.nextBackground!!.bitmap!!.recycle()
        assets.replayButton!!.recycle()
        assets.nextButton!!.recycle()
        assets.mainMenuButton!!.recycle()
        assets.optionsBackground!!.bitmap!!.recycle()
        assets.musicOnButton!!.recycle()
        assets.musicOffButton!!.recycle()
        assets.soundOnButton!!.recycle()
        assets.soundOffButton!!.recycle()
        assets.resumeButton!!.recycle()
        assets.resetButton!!.recycle()
        assets.replayBackground!!.bitmap!!.recycle()
        assets.resetBackground!!.bitmap!!.recycle()
        assets.yesButton!!.recycle()
        assets.noButton!!.recycle()
        assets.adBackground!!.bitmap!!.recycle()
        assets.analyzeButton!!.recycle()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val buttonGesture = hwScreen.mHwButtonGesture

        // select the buttons of the current screen
        if (buttonGesture!!.phaseChanged) {
            // The button set changes only while active is set, and the flag is cleared below so
            // this happens once per request. The animator is reset first so a press on a button of
            // the old set does not carry over.
            val phase = buttonGesture.phase
            buttonGesture.pressTracker!!.reset()
            // The frame set is picked by the ordinal of phase, so reordering that enum changes
            // which images become the buttons. Ordinals above 8 leave the previous set in place.
            when (phase!!.ordinal) {
                0 -> {
                    buttonGesture.currentButtonCount = buttonGesture.menuButtons.size
                    buttonGesture.currentButtons = buttonGesture.menuButtons
                }
                1 -> {
                    buttonGesture.currentButtonCount = buttonGesture.levelsButtons.size
                    buttonGesture.currentButtons = buttonGesture.levelsButtons
                }
                2 -> {
                    buttonGesture.currentButtonCount = buttonGesture.boardButtons.size
                    buttonGesture.currentButtons = buttonGesture.boardButtons
                }
                3 -> {
                    buttonGesture.currentButtonCount = buttonGesture.optionsButtons.size
                    buttonGesture.currentButtons = buttonGesture.optionsButtons
                }
                4 -> {
                    buttonGesture.currentButtonCount = buttonGesture.resetButtons.size
                    buttonGesture.currentButtons = buttonGesture.resetButtons
                }
                5 -> {
                    buttonGesture.currentButtonCount = buttonGesture.nextButtons.size
                    buttonGesture.currentButtons = buttonGesture.nextButtons
                }
                6 -> {
                    buttonGesture.currentButtonCount = buttonGesture.replayButtons.size
                    buttonGesture.currentButtons = buttonGesture.replayButtons
                }
                7 -> {
                    buttonGesture.currentButtonCount = buttonGesture.analyserButtons.size
                    buttonGesture.currentButtons = buttonGesture.analyserButtons
                }
                8 -> {
                    buttonGesture.currentButtonCount = buttonGesture.adButtons.size
                    buttonGesture.currentButtons = buttonGesture.adButtons
                }
                else -> {}
            }
            buttonGesture.phaseChanged = false
        }
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val animator = buttonGesture.pressTracker
                animator!!.reset()
                val downIndex = motionEvent.actionIndex
                val x1 = motionEvent.getX(downIndex).roundToInt()
                val y1 = motionEvent.getY(downIndex).roundToInt()
                // Only the first frameCount entries of currentFrames are hit-tested, so frameCount
                // must not exceed that array's size. The first button that contains the point
                // wins.
                for (i in 0 until buttonGesture.currentButtonCount) {
                    if (buttonGesture.currentButtons[i].contains(x1, y1)) {
                        // delay holds the pointer id, while holdCount and cooldown hold the touch
                        // x and y. Later move and up events use these as the tracked pointer and
                        // the drag anchor.
                        animator.pointerId = motionEvent.getPointerId(downIndex)
                        animator.anchorX = x1
                        animator.anchorY = y1
                        animator.button = buttonGesture.currentButtons[i]
                        animator.button!!.pressed = true
                        animator.button!!.touchX = animator.anchorX
                        animator.button!!.touchY = animator.anchorY
                        animator.steps += 1
                        break
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val animator = buttonGesture.pressTracker
                if (animator!!.button!!.pressed) {
                    val moveIndex = motionEvent.findPointerIndex(animator.pointerId)
                    if (moveIndex != -1) {
                        val x3 = motionEvent.getX(moveIndex).roundToInt()
                        val y3 = motionEvent.getY(moveIndex).roundToInt()
                        // The x anchor in holdCount moves only when the finger passes the lastX
                        // dead zone, so small drifts add up against the old anchor instead of
                        // being lost. Example: holdCount 100 and lastX 10; a move to 105 gives
                        // repeatTicks 0 and keeps 100, and a later move to 115 gives repeatTicks
                        // 15 and sets holdCount to 115. Moving left gives a negative delta.
                        if (x3 < animator.anchorX) {
                            if (animator.anchorX - x3 <= animator.thresholdX) {
                                animator.deltaX = 0
                            } else {
                                animator.deltaX = -(animator.anchorX - x3)
                                animator.anchorX = x3
                                animator.anchorMoved = true
                            }
                        } else if (x3 > animator.anchorX) {
                            if (x3 - animator.anchorX <= animator.thresholdX) {
                                animator.deltaX = 0
                            } else {
                                animator.deltaX = x3 - animator.anchorX
                                animator.anchorX = x3
                                animator.anchorMoved = true
                            }
                        } else {
                            animator.deltaX = 0
                        }
                        // The vertical axis follows the same rule, with cooldown as the anchor,
                        // lastY as the dead zone and tickCount as the signed delta.
                        if (y3 < animator.anchorY) {
                            if (animator.anchorY - y3 <= animator.thresholdY) {
                                animator.deltaY = 0
                            } else {
                                animator.deltaY = -(animator.anchorY - y3)
                                animator.anchorY = y3
                                animator.anchorMoved = true
                            }
                        } else if (y3 > animator.anchorY) {
                            if (y3 - animator.anchorY <= animator.thresholdY) {
                                animator.deltaY = 0
                            } else {
                                animator.deltaY = y3 - animator.anchorY
                                animator.anchorY = y3
                                animator.anchorMoved = true
                            }
                        } else {
                            animator.deltaY = 0
                        }
                        // held is raised when either axis passes its dead zone. It is cleared at
                        // once, so each move event counts at most one step in pressTicks and sets
                        // active.
                        if (animator.anchorMoved) {
                            animator.steps += 1
                            animator.dragPending = true
                            animator.anchorMoved = false
                        }
                    } else {
                        animator.reset()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                val animator = buttonGesture.pressTracker
                if (animator!!.button!!.pressed) {
                    // The label is copied out before reset() clears the animator.
                    Button.pressedId = animator.button!!.label
                    animator.reset()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                buttonGesture.pressTracker!!.reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index1 = motionEvent.actionIndex
                val x1b = motionEvent.getX(index1).roundToInt()
                val y1b = motionEvent.getY(index1).roundToInt()
                for (i in 0 until buttonGesture.currentButtonCount) {
                    // A new finger takes the press only when the pointer held in delay is no
                    // longer in the event, so it cannot take over a press that is still down.
                    if (buttonGesture.currentButtons[i].contains(x1b, y1b) &&
                        motionEvent.findPointerIndex(buttonGesture.pressTracker!!.pointerId) == -1
                    ) {
                        buttonGesture.pressTracker!!.pointerId = motionEvent.getPointerId(index1)
                        buttonGesture.pressTracker!!.anchorX = x1b
                        buttonGesture.pressTracker!!.anchorY = y1b
                        buttonGesture.pressTracker!!.button = buttonGesture.currentButtons[i]
                        buttonGesture.pressTracker!!.button!!.pressed = true
                        buttonGesture.pressTracker!!.button!!.touchX = buttonGesture.pressTracker!!.anchorX
                        buttonGesture.pressTracker!!.button!!.touchY = buttonGesture.pressTracker!!.anchorY
                        buttonGesture.pressTracker!!.steps += 1
                        break
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val index2 = motionEvent.actionIndex
                val pointerId2 = motionEvent.getPointerId(index2)
                val animator = buttonGesture.pressTracker
                // Lifting any other finger leaves the press alone. Only the pointer stored in
                // delay releases it.
                if (animator!!.button!!.pressed && animator.pointerId == pointerId2) {
                    Button.pressedId = animator.button!!.label
                    animator.reset()
                }
            }
        }
        // The same event is fed to the board trackers after the buttons, so one touch can press a
        // button and start a board gesture together.
        val boardGesture = hwScreen.mHwBoardGesture
        val topTracker = boardGesture!!.primaryTracker
        val bottomTracker = boardGesture.secondaryTracker
        val mid = boardGesture.halfWidth
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                topTracker!!.reset()
                bottomTracker!!.reset()
                val startIndex = motionEvent.actionIndex
                val sx = motionEvent.getX(startIndex).roundToInt()
                val sy = motionEvent.getY(startIndex).roundToInt()
                topTracker.lastX = sx
                topTracker.lastY = sy
                // x below mid goes to the left-half tracker in state 1. Otherwise the touch starts
                // state 2 only if boardGesture.isOutside accepts it, and x equal to mid is
                // included in that test. lastX and lastY are recorded even when no tracker starts.
                if (sx < mid) {
                    topTracker.start(1)
                    topTracker.pointerId = motionEvent.getPointerId(startIndex)
                } else if (boardGesture.isOutside(sx, sy)) {
                    topTracker.start(2)
                    topTracker.pointerId = motionEvent.getPointerId(startIndex)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val topMoveIdx = motionEvent.findPointerIndex(topTracker!!.pointerId)
                // Only trackers in state 1 follow the finger. Crossing to x >= mid resets the
                // tracker rather than clamping it.
                if (topMoveIdx != -1 && topTracker.state == 1) {
                    val tmx = motionEvent.getX(topMoveIdx).roundToInt()
                    val tmy = motionEvent.getY(topMoveIdx).roundToInt()
                    if (tmx < mid) {
                        topTracker.track(tmx, tmy)
                    } else {
                        topTracker.reset()
                    }
                }
                val bottomMoveIdx = motionEvent.findPointerIndex(
                    bottomTracker!!.pointerId
                )
                if (bottomMoveIdx != -1 && bottomTracker.state == 1) {
                    val bmx = motionEvent.getX(bottomMoveIdx).roundToInt()
                    val bmy = motionEvent.getY(bottomMoveIdx).roundToInt()
                    if (bmx < mid) {
                        bottomTracker.track(bmx, bmy)
                    } else {
                        bottomTracker.reset()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                topTracker!!.reset()
                bottomTracker!!.reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                topTracker!!.reset()
                bottomTracker!!.reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val newIndex = motionEvent.actionIndex
                val nx = motionEvent.getX(newIndex).roundToInt()
                val ny = motionEvent.getY(newIndex).roundToInt()
                // A new finger goes to the top tracker if its pointer has left the event, and
                // otherwise to the bottom tracker. Only one tracker may be in state 1 at a time.
                // Here x equal to mid starts neither state, unlike ACTION_DOWN.
                if (motionEvent.findPointerIndex(topTracker!!.pointerId) == -1) {
                    topTracker.lastX = nx
                    topTracker.lastY = ny
                    if (nx < mid && bottomTracker!!.state != 1) {
                        topTracker.start(1)
                        topTracker.pointerId = motionEvent.getPointerId(newIndex)
                    } else if (nx > mid && boardGesture.isOutside(nx, ny)) {
                        topTracker.start(2)
                        topTracker.pointerId = motionEvent.getPointerId(newIndex)
                    }
                } else if (motionEvent.findPointerIndex(bottomTracker!!.pointerId) == -1) {
                    bottomTracker.lastX = nx
                    bottomTracker.lastY = ny
                    if (nx < mid && topTracker.state != 1) {
                        bottomTracker.start(1)
                        bottomTracker.pointerId = motionEvent.getPointerId(newIndex)
                    } else if (nx > mid && boardGesture.isOutside(nx, ny)) {
                        bottomTracker.start(2)
                        bottomTracker.pointerId = motionEvent.getPointerId(newIndex)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val endIndex = motionEvent.actionIndex
                val pointerId = motionEvent.getPointerId(endIndex)
                // Only the tracker that owns the lifted pointer is reset, and the top tracker is
                // checked first.
                if (topTracker!!.pointerId == pointerId) {
                    topTracker.reset()
                } else if (bottomTracker!!.pointerId == pointerId) {
                    bottomTracker.reset()
                }
            }
        }
        // Returning true consumes every event, which Android needs after ACTION_DOWN so that the
        // move and up events of the same gesture reach this listener.
        return true
    }

    // on window obscured..
    public override fun onPause() {
        super.onPause()
        // mDoNothing is raised while the activity is not in the foreground, and the music is
        // stopped.
        hwScreen.mDoNothing = true
        hwScreen.mHwAudio!!.setMusicPlaying(false)
    }

    // on window focus gained..
    public override fun onResume() {
        super.onResume()
        hwScreen.mDoNothing = false
        // Audio is brought back here except on the MENU and LEVELS screens.
        if (hwScreen.mScreen != MenuPhase.MENU &&
            hwScreen.mScreen != MenuPhase.LEVELS
        ) hwScreen.updateAudio()
    }
}
