/*
 * Hosts the game view as an Android activity: it passes preference loading and saving through
 * PrefsHelper, frees audio and bitmaps on destroy, and turns raw multi-touch events into button
 * presses and board gestures. onCreate takes the HwScreen from the layout, makes this activity its
 * touch listener and back-reference, then loads preferences from either SharedPreferences or the
 * saved Bundle. Each touch event goes through two independent passes. The first swaps in the
 * button set of the current MenuPhase and tracks one pressing pointer, and reports a release only
 * by writing the label to the static Button.pressedId. The second gives up to two pointers to a
 * primary and a secondary tracker, split at the board's halfWidth. onPause and onResume toggle
 * mDoNothing and the audio.
 */
package com.lannorel.cybercityhero

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import app.game.Button
import app.game.MenuPhase
import preferences.PrefsHelper
import java.util.Objects
import kotlin.math.roundToInt

class HwMain : Activity(), OnTouchListener {
    /**
     * Assigned in onCreate and used by every other callback, so no lifecycle or touch callback may
     * run before onCreate sets it, or the lateinit access throws.
     */
    lateinit var hwScreen: HwScreen

    /** Called when the activity is first created.  */
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hwmain)
        // The cast throws ClassCastException if the view with id hwscreen in activity_hwmain is
        // not an HwScreen.
        hwScreen = findViewById<View>(R.id.hwscreen) as HwScreen
        hwScreen.setOnTouchListener(this)
        // The back-reference set here is cleared again in onDestroy, before the bitmaps are
        // recycled.
        hwScreen.mHwMain = this
        // A null bundle means a fresh start, so preferences come from this activity's private
        // SharedPreferences. This branch does not set storageMode, so it loads under whatever
        // value PrefsHelper already holds.
        if (savedInstanceState == null) {
            PrefsHelper.settings = getPreferences(MODE_PRIVATE)
            hwScreen.loadPreferences()
        } else {
            // storageMode 2 is paired with savedState only for the length of the load call and is
            // then put back to 1. The order matters: savedState must be set before loadPreferences
            // reads through PrefsHelper.
            PrefsHelper.storageMode = 2
            PrefsHelper.savedState = savedInstanceState
            hwScreen.loadPreferences()
            PrefsHelper.storageMode = 1
        }
    }

    /**
     * Writes the same preferences into outState using the same switch pattern as the restore path
     * in onCreate. The mode goes back to 1 afterward because onStop sets no storageMode and saves
     * under whatever value is left here.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        PrefsHelper.storageMode = 2
        PrefsHelper.savedState = outState
        hwScreen.savePreferences()
        PrefsHelper.storageMode = 1
    }

    public override fun onStop() {
        super.onStop()
        // A fresh editor on the same private preferences that onCreate reads. It must be assigned
        // before savePreferences writes through PrefsHelper, and apply() runs only after all
        // values are put, writing them to disk asynchronously.
        PrefsHelper.editor = getPreferences(MODE_PRIVATE).edit()
        hwScreen.savePreferences()
        PrefsHelper.editor.apply()
    }

    /**
     * Releases both audio players, drops the screen's back-reference and then recycles every
     * bitmap the assets hold. Every access uses !!, so each listed field must be non-null at
     * destroy time for the whole sequence to finish.
     */
    public override fun onDestroy() {
        super.onDestroy()
        // The music player is released before the sound pool; after release() neither object can
        // be played again in this activity instance.
        hwScreen.mHwAudio!!.musicPlayer!!.release()
        hwScreen.mHwAudio!!.soundPool!!.release()
        hwScreen.mHwMain = null
        val assets = hwScreen.assets
        // This throws if assets.levelLayout is null, before any bitmap is recycled.
        Objects.requireNonNull(assets!!.levelLayout)
        val levelLayout = assets.levelLayout
        // The level layout's shape, house, chip and circle bitmaps are recycled directly, because
        // each of these fields is itself a bitmap.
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
        // Icons, borders and backgrounds wrap a bitmap in a bitmap property, which is recycled
        // here. Buttons and animations are recycled through their own recycle() or
        // recycleFrames().
        assets.stateLevelIcon!!.bitmap!!.recycle()
        assets.stateCoinIcon!!.bitmap!!.recycle()
        assets.stateEnemyIcon!!.bitmap!!.recycle()
        assets.stateDigitalCopyIcon!!.bitmap!!.recycle()
        val digitSprites = assets.digitSprites
        digitSprites!!.slashBitmap!!.recycle()
        // digitCount sets how many digit bitmaps are recycled, so digitBitmaps needs at least that
        // many entries.
        for (d in 0 until digitSprites.digitCount) digitSprites.digitBitmaps!![d]!!.recycle()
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
        // Fixed counts: each life bar needs at least 5 entries in lifeLevels and at least 4 in
        // each fx frame array. 0..4 is inclusive, which gives 5 indices.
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
        // Walk and fight animations are recycled for enemies 1 to 8, one field each.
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
        // Chalice animations 1 to 8 follow, then the coin, copy and arrow animations.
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
        // Effect animations free their frames through recycleFrames(), like the enemy animations
        // above.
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
        // The six border pieces keep their bitmap in a bitmap property, unlike the five path
        // pieces after them, which are recycled directly.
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
        // The back button and the sixteen level buttons of the levels screen.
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
        // Menu, next, options, replay, reset and ad screens: backgrounds recycle their wrapped
        // bitmap, and buttons recycle themselves.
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

    /**
     * Runs the button pass and then the board pass on the same event, with no early exit, so one
     * touch can both press a button and start a board tracker. It always returns true, so the view
     * keeps getting the rest of each gesture after ACTION_DOWN.
     */
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        val buttonGesture = hwScreen.mHwButtonGesture

        // select the buttons of the current screen
        if (buttonGesture!!.phaseChanged) {
            // The button set changes only while phaseChanged is set, and the flag is cleared below
            // so this happens once per request. The press tracker is reset first so a press on a
            // button of the old set does not carry over.
            val phase = buttonGesture.phase
            buttonGesture.pressTracker!!.reset()
            // phase!! throws if the phase is null. Each branch sets currentButtonCount to the full
            // size of the chosen array, which keeps the hit-test loops below inside bounds.
            when (phase!!) {
                MenuPhase.MENU -> {
                    buttonGesture.currentButtonCount = buttonGesture.menuButtons.size
                    buttonGesture.currentButtons = buttonGesture.menuButtons
                }
                MenuPhase.LEVELS -> {
                    buttonGesture.currentButtonCount = buttonGesture.levelsButtons.size
                    buttonGesture.currentButtons = buttonGesture.levelsButtons
                }
                MenuPhase.BOARD -> {
                    buttonGesture.currentButtonCount = buttonGesture.boardButtons.size
                    buttonGesture.currentButtons = buttonGesture.boardButtons
                }
                MenuPhase.OPTIONS -> {
                    buttonGesture.currentButtonCount = buttonGesture.optionsButtons.size
                    buttonGesture.currentButtons = buttonGesture.optionsButtons
                }
                MenuPhase.RESET -> {
                    buttonGesture.currentButtonCount = buttonGesture.resetButtons.size
                    buttonGesture.currentButtons = buttonGesture.resetButtons
                }
                MenuPhase.NEXT -> {
                    buttonGesture.currentButtonCount = buttonGesture.nextButtons.size
                    buttonGesture.currentButtons = buttonGesture.nextButtons
                }
                MenuPhase.REPLAY -> {
                    buttonGesture.currentButtonCount = buttonGesture.replayButtons.size
                    buttonGesture.currentButtons = buttonGesture.replayButtons
                }
                MenuPhase.ANALYSER -> {
                    buttonGesture.currentButtonCount = buttonGesture.analyserButtons.size
                    buttonGesture.currentButtons = buttonGesture.analyserButtons
                }
                MenuPhase.AD -> {
                    buttonGesture.currentButtonCount = buttonGesture.adButtons.size
                    buttonGesture.currentButtons = buttonGesture.adButtons
                }
            }
            buttonGesture.phaseChanged = false
        }
        when (motionEvent.actionMasked) {
            // The tracker is reset on every first touch, so no state carries over from an earlier
            // gesture. If no button contains the point, the tracker stays reset.
            MotionEvent.ACTION_DOWN -> {
                val pressTracker = buttonGesture.pressTracker
                pressTracker!!.reset()
                val downIndex = motionEvent.actionIndex
                // Coordinates are rounded to whole pixels before hit-testing, so 10.5 becomes 11.
                // contains() and the anchors therefore work on ints.
                val downX = motionEvent.getX(downIndex).roundToInt()
                val downY = motionEvent.getY(downIndex).roundToInt()
                // Only the first currentButtonCount entries of currentButtons are hit-tested, so
                // currentButtonCount must not exceed that array's size. The first button that
                // contains the point wins.
                for (i in 0 until buttonGesture.currentButtonCount) {
                    if (buttonGesture.currentButtons[i].contains(downX, downY)) {
                        // The pointer id and the touch point become the tracked pointer and the
                        // drag anchor of later move and up events.
                        pressTracker.pointerId = motionEvent.getPointerId(downIndex)
                        pressTracker.anchorX = downX
                        pressTracker.anchorY = downY
                        pressTracker.button = buttonGesture.currentButtons[i]
                        pressTracker.button!!.pressed = true
                        pressTracker.button!!.touchX = pressTracker.anchorX
                        pressTracker.button!!.touchY = pressTracker.anchorY
                        // steps counts one for the press itself, and each later move that passes a
                        // dead zone adds one more.
                        pressTracker.steps += 1
                        break
                    }
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val pressTracker = buttonGesture.pressTracker
                // Moves are tracked only while the press is still held. After an up, cancel or
                // reset, pressed no longer gates this block.
                if (pressTracker!!.button!!.pressed) {
                    // findPointerIndex gives -1 when the tracked pointer is not in this event. The
                    // else branch then drops the press without setting Button.pressedId.
                    val moveIndex = motionEvent.findPointerIndex(pressTracker.pointerId)
                    if (moveIndex != -1) {
                        val moveX = motionEvent.getX(moveIndex).roundToInt()
                        val moveY = motionEvent.getY(moveIndex).roundToInt()
                        // The x anchor in anchorX moves only when the finger passes the thresholdX
                        // dead zone, so small drifts add up against the old anchor instead of
                        // being lost. Example: anchorX 100 and thresholdX 10; a move to 105 gives
                        // deltaX 0 and keeps 100, and a later move to 115 gives deltaX 15 and sets
                        // anchorX to 115. Moving left gives a negative delta.
                        if (moveX < pressTracker.anchorX) {
                            // The comparison is <=, so a move exactly the threshold away still
                            // counts as the dead zone. With anchorX 100 and thresholdX 10, a move
                            // to 90 gives deltaX 0 and keeps the anchor.
                            if (pressTracker.anchorX - moveX <= pressTracker.thresholdX) {
                                pressTracker.deltaX = 0
                            } else {
                                // Worked example: anchorX 100, thresholdX 10 and moveX 85. The
                                // distance is 15, which is above 10, so deltaX becomes -15 and
                                // anchorX becomes 85.
                                pressTracker.deltaX = -(pressTracker.anchorX - moveX)
                                pressTracker.anchorX = moveX
                                pressTracker.anchorMoved = true
                            }
                        } else if (moveX > pressTracker.anchorX) {
                            if (moveX - pressTracker.anchorX <= pressTracker.thresholdX) {
                                pressTracker.deltaX = 0
                            } else {
                                pressTracker.deltaX = moveX - pressTracker.anchorX
                                pressTracker.anchorX = moveX
                                pressTracker.anchorMoved = true
                            }
                        } else {
                            pressTracker.deltaX = 0
                        }
                        // The vertical axis follows the same rule, with anchorY as the anchor,
                        // thresholdY as the dead zone and deltaY as the signed delta.
                        if (moveY < pressTracker.anchorY) {
                            // With anchorY 200 and thresholdY 10, a move to 185 gives deltaY -15
                            // and anchorY 185, while a move to 192 gives deltaY 0.
                            if (pressTracker.anchorY - moveY <= pressTracker.thresholdY) {
                                pressTracker.deltaY = 0
                            } else {
                                pressTracker.deltaY = -(pressTracker.anchorY - moveY)
                                pressTracker.anchorY = moveY
                                pressTracker.anchorMoved = true
                            }
                        } else if (moveY > pressTracker.anchorY) {
                            if (moveY - pressTracker.anchorY <= pressTracker.thresholdY) {
                                pressTracker.deltaY = 0
                            } else {
                                pressTracker.deltaY = moveY - pressTracker.anchorY
                                pressTracker.anchorY = moveY
                                pressTracker.anchorMoved = true
                            }
                        } else {
                            pressTracker.deltaY = 0
                        }
                        // anchorMoved is raised when either axis passes its dead zone. It is
                        // cleared at once, so each move event counts at most one step in steps and
                        // sets dragPending.
                        if (pressTracker.anchorMoved) {
                            pressTracker.steps += 1
                            pressTracker.dragPending = true
                            pressTracker.anchorMoved = false
                        }
                    } else {
                        // The tracked pointer has left the event, so the press is dropped
                        // silently; no label is published for it.
                        pressTracker.reset()
                    }
                }
            }
            // The label is published whenever the press is still held, with no contains check, so
            // lifting the finger outside the button still counts as a release of it.
            MotionEvent.ACTION_UP -> {
                val pressTracker = buttonGesture.pressTracker
                if (pressTracker!!.button!!.pressed) {
                    // The label is copied out before reset() clears the press tracker.
                    Button.pressedId = pressTracker.button!!.label
                    pressTracker.reset()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled gesture only resets the tracker, so it never produces a
                // Button.pressedId.
                buttonGesture.pressTracker!!.reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // A second finger goes through the same hit test as ACTION_DOWN. Unlike
                // ACTION_DOWN, the tracker is not reset first, so nothing changes if no button is
                // hit.
                val newIndex = motionEvent.actionIndex
                val newX = motionEvent.getX(newIndex).roundToInt()
                val newY = motionEvent.getY(newIndex).roundToInt()
                for (i in 0 until buttonGesture.currentButtonCount) {
                    // A new finger takes the press only when the pointer held in pointerId is no
                    // longer in the event, so it cannot take over a press that is still down.
                    if (buttonGesture.currentButtons[i].contains(newX, newY) &&
                        motionEvent.findPointerIndex(buttonGesture.pressTracker!!.pointerId) == -1
                    ) {
                        buttonGesture.pressTracker!!.pointerId = motionEvent.getPointerId(newIndex)
                        buttonGesture.pressTracker!!.anchorX = newX
                        buttonGesture.pressTracker!!.anchorY = newY
                        buttonGesture.pressTracker!!.button = buttonGesture.currentButtons[i]
                        buttonGesture.pressTracker!!.button!!.pressed = true
                        buttonGesture.pressTracker!!.button!!.touchX = buttonGesture.pressTracker!!.anchorX
                        buttonGesture.pressTracker!!.button!!.touchY = buttonGesture.pressTracker!!.anchorY
                        // The new press adds to the steps count already held by the tracker,
                        // because no reset happens on this path.
                        buttonGesture.pressTracker!!.steps += 1
                        break
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val upIndex = motionEvent.actionIndex
                // The lifted pointer is found through actionIndex, which for ACTION_POINTER_UP
                // points at the finger that went up.
                val upPointerId = motionEvent.getPointerId(upIndex)
                val pressTracker = buttonGesture.pressTracker
                // Lifting any other finger leaves the press alone. Only the pointer stored in
                // pointerId releases it.
                if (pressTracker!!.button!!.pressed && pressTracker.pointerId == upPointerId) {
                    // As with ACTION_UP, the label is copied out before reset() clears the
                    // tracker, and no contains check is made.
                    Button.pressedId = pressTracker.button!!.label
                    pressTracker.reset()
                }
            }
        }
        // The board pass reads the same event independently of the button pass above, and it keeps
        // its own two trackers.
        val boardGesture = hwScreen.mHwBoardGesture
        val primaryTracker = boardGesture!!.primaryTracker
        val secondaryTracker = boardGesture.secondaryTracker
        // halfWidth splits the screen. Points with x below mid are on the left side, which is the
        // only side where state 1 starts and where it is kept on move.
        val mid = boardGesture.halfWidth
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A first touch resets both trackers, so a stale secondary tracker from an earlier
                // gesture cannot survive.
                primaryTracker!!.reset()
                secondaryTracker!!.reset()
                val startIndex = motionEvent.actionIndex
                val sx = motionEvent.getX(startIndex).roundToInt()
                val sy = motionEvent.getY(startIndex).roundToInt()
                // lastX and lastY are written even when neither state starts, so they always hold
                // the latest down point.
                primaryTracker.lastX = sx
                primaryTracker.lastY = sy
                // The left side starts state 1. A point with x of mid or more falls to the
                // isOutside check, and if that fails too the tracker stays reset without a
                // pointerId.
                if (sx < mid) {
                    primaryTracker.start(1)
                    primaryTracker.pointerId = motionEvent.getPointerId(startIndex)
                } else if (boardGesture.isOutside(sx, sy)) {
                    primaryTracker.start(2)
                    primaryTracker.pointerId = motionEvent.getPointerId(startIndex)
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // Only trackers in state 1 follow moves, so a state 2 tracker is ignored here
                // until its pointer goes up.
                val primaryMoveIdx = motionEvent.findPointerIndex(primaryTracker!!.pointerId)
                if (primaryMoveIdx != -1 && primaryTracker.state == 1) {
                    val pmx = motionEvent.getX(primaryMoveIdx).roundToInt()
                    val pmy = motionEvent.getY(primaryMoveIdx).roundToInt()
                    // A finger that slides to x of mid or more ends its state 1 tracking. Example:
                    // with mid 540, a move to x 540 resets the tracker.
                    if (pmx < mid) {
                        primaryTracker.track(pmx, pmy)
                    } else {
                        primaryTracker.reset()
                    }
                }
                // The secondary tracker follows the same rules on its own pointer, so two
                // left-side fingers can be tracked in one move event.
                val secondaryMoveIdx = motionEvent.findPointerIndex(
                    secondaryTracker!!.pointerId
                )
                if (secondaryMoveIdx != -1 && secondaryTracker.state == 1) {
                    val smx = motionEvent.getX(secondaryMoveIdx).roundToInt()
                    val smy = motionEvent.getY(secondaryMoveIdx).roundToInt()
                    if (smx < mid) {
                        secondaryTracker.track(smx, smy)
                    } else {
                        secondaryTracker.reset()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // The last finger going up ends the gesture, so both trackers are reset together.
                primaryTracker!!.reset()
                secondaryTracker!!.reset()
            }
            MotionEvent.ACTION_CANCEL -> {
                // A cancel clears both trackers in the same way as the final up.
                primaryTracker!!.reset()
                secondaryTracker!!.reset()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val newIndex = motionEvent.actionIndex
                val nx = motionEvent.getX(newIndex).roundToInt()
                val ny = motionEvent.getY(newIndex).roundToInt()
                // A new finger goes to the primary tracker if its pointer has left the event, and
                // otherwise to the secondary tracker. Only one tracker may be in state 1 at a time.
                // Here x equal to mid starts neither state, unlike ACTION_DOWN.
                if (motionEvent.findPointerIndex(primaryTracker!!.pointerId) == -1) {
                    // lastX and lastY are updated on the free tracker even when neither state
                    // starts afterward.
                    primaryTracker.lastX = nx
                    primaryTracker.lastY = ny
                    if (nx < mid && secondaryTracker!!.state != 1) {
                        primaryTracker.start(1)
                        primaryTracker.pointerId = motionEvent.getPointerId(newIndex)
                    } else if (nx > mid && boardGesture.isOutside(nx, ny)) {
                        primaryTracker.start(2)
                        primaryTracker.pointerId = motionEvent.getPointerId(newIndex)
                    }
                } else if (motionEvent.findPointerIndex(secondaryTracker!!.pointerId) == -1) {
                    // The secondary tracker is used only while the primary tracker's pointer is
                    // still in the event.
                    secondaryTracker.lastX = nx
                    secondaryTracker.lastY = ny
                    if (nx < mid && primaryTracker.state != 1) {
                        secondaryTracker.start(1)
                        secondaryTracker.pointerId = motionEvent.getPointerId(newIndex)
                    } else if (nx > mid && boardGesture.isOutside(nx, ny)) {
                        secondaryTracker.start(2)
                        secondaryTracker.pointerId = motionEvent.getPointerId(newIndex)
                    }
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val endIndex = motionEvent.actionIndex
                val pointerId = motionEvent.getPointerId(endIndex)
                // Only the tracker that owns the lifted pointer is reset, and the primary tracker
                // is checked first.
                if (primaryTracker!!.pointerId == pointerId) {
                    primaryTracker.reset()
                } else if (secondaryTracker!!.pointerId == pointerId) {
                    secondaryTracker.reset()
                }
            }
        }
        // Consuming every event keeps ACTION_MOVE and the pointer events coming to this listener.
        return true
    }

    // on window obscured..
    public override fun onPause() {
        super.onPause()
        hwScreen.mDoNothing = true
        hwScreen.mHwAudio!!.setMusicPlaying(false)
    }

    // on window focus gained..
    public override fun onResume() {
        super.onResume()
        hwScreen.mDoNothing = false
        if (hwScreen.mScreen != MenuPhase.MENU &&
            hwScreen.mScreen != MenuPhase.LEVELS
        ) hwScreen.updateAudio()
    }
}
