/*
 * Plays a short effect animation on a FourFrameSprite by time: draw adds the frame delta to
 * elapsed, draws the current frame, and moves to the next frame once more than stepInterval has
 * built up. When stepIndex reaches maxSteps, stop rewinds the counters and clears the Constants
 * flag for this effect type, picked through KeyBuilder.ordinal. load and save keep stepIndex under
 * the prefix plus "mIndex" in either SharedPreferences or the saved-state Bundle, chosen by
 * PrefsHelper.storageMode.
 */
package app.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;
import preferences.ParameterChecksKt;
import preferences.PrefsHelper;

public final class EffectState {
    public int stepIndex;
    public final int effectType;
    public int remaining;
    public double elapsed;
    public final int maxSteps;
    public final FourFrameSprite effect;
    public final int repeatCount;
    public final int width;
    public final double stepInterval;
    public final int height;

    /**
     * Bit 4 of defaults gives repeatCount 4, and bit 8 gives a 125 ms step interval. effectType
     * must be nonzero.
     */
    public EffectState(FourFrameSprite effect, int effectType, int repeatCount, double stepInterval, int defaults) {
        repeatCount = (defaults & 4) != 0 ? 4 : repeatCount;
        stepInterval = (defaults & 8) != 0 ? 125.0 : stepInterval;
        // Both checks run after the defaults are applied, so a defaulted call still needs a
        // non-null sprite and a nonzero effectType.
        Intrinsics.checkNotNullParameter(effect, "mHwFx");
        ParameterChecksKt.requireNonZero(effectType, "mFx");
        this.effect = effect;
        this.effectType = effectType;
        this.repeatCount = repeatCount;
        this.stepInterval = stepInterval;
        // The step limit is the sprite's four frames whatever repeatCount is, so stepIndex always
        // wraps after four steps.
        this.maxSteps = effect.frameCount;
        this.remaining = repeatCount;
        this.width = effect.width;
        this.height = effect.height;
    }

    public final void stop() {
        this.elapsed = 0.0;
        this.stepIndex = 0;
        this.remaining = this.repeatCount;
        // Types 1 and 2 are also recorded in Constants.lastLightningEffect before their flag is
        // cleared.
        int type = this.effectType;
        if (type == 1 || type == 2) {
            Constants.lastLightningEffect = type;
        }

        // An ordinal outside 0 to 9 clears no flag; case 9 also sets Constants.replayRequested.
        switch (KeyBuilder.ordinal(this.effectType)) {
            case 0:
                Constants.lightningBehindActive = false;
                break;
            case 1:
                Constants.lightningFrontActive = false;
                break;
            case 2:
                Constants.defeatedBehindActive = false;
                break;
            case 3:
                Constants.defeatedFrontActive = false;
                break;
            case 4:
                Constants.energyActive = false;
                break;
            case 5:
                Constants.attackedBehindActive = false;
                break;
            case 6:
                Constants.attackedFrontActive = false;
                break;
            case 7:
                Constants.coinEffectActive = false;
                break;
            case 8:
                Constants.copyEffectActive = false;
                break;
            case 9:
                Constants.gameOverEffectActive = false;
                Constants.replayRequested = true;
                break;
            default:
                break;
        }
    }

    public final void load(String prefix) {
        String key = prefix + "mIndex";
        int value;
        // storageMode 1 reads SharedPreferences and any other value reads the Bundle; save uses
        // the same split and key, so both must see the same mode. A missing key reads as 0.
        if (PrefsHelper.storageMode == 1) {
            SharedPreferences settings = PrefsHelper.settings;
            // An unset settings object makes the Kotlin intrinsics helper throw before getInt is
            // reached.
            if (settings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSettings");
            }

            value = settings.getInt(key, 0);
        } else {
            Bundle savedState = PrefsHelper.savedState;
            if (savedState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSavedInstanceState");
            }

            value = savedState.getInt(key, 0);
        }

        this.stepIndex = value;
    }

    public final void save(String prefix) {
        String key = prefix + "mIndex";
        int index = this.stepIndex;
        if (PrefsHelper.storageMode == 1) {
            SharedPreferences.Editor editor = PrefsHelper.editor;
            if (editor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEditor");
            }

            editor.putInt(key, index);
        } else {
            Bundle savedState = PrefsHelper.savedState;
            if (savedState == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSavedInstanceState");
            }

            savedState.putInt(key, index);
        }
    }

    public final void draw(double delta, int x, int y) {
        this.elapsed += delta;
        // The frame is drawn before stepIndex moves, so the frame whose interval just ran out is
        // still shown on this call.
        this.effect.drawFrame(this.stepIndex, x, y);
        double elapsed = this.elapsed;
        double interval = this.stepInterval;
        // At most one step per call: with interval 125 and elapsed 300, stepIndex rises by one and
        // 175 is carried into the next call. The test is strict, so an elapsed of exactly 125
        // waits one more call.
        if (elapsed > interval) {
            if (++this.stepIndex == this.maxSteps) {
                stop();
            } else {
                this.elapsed = elapsed - interval;
            }
        }
    }
}
