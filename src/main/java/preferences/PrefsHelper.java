/*
 * Routes int and boolean reads and writes either to SharedPreferences (through its editor) or to a
 * saved-state Bundle, picked by the static storageMode flag on every call. All of this state sits
 * in public static fields that callers must assign before any get or put, because the getters
 * throw while their field is null. The class also trims stack traces for exceptions built
 * elsewhere and floors floats to ints.
 */
package preferences;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/** PrefsHelper -
 helper methods that read and write values either in SharedPreferences
 (storageMode == 1) or in a saved instance state Bundle.
 */

public class PrefsHelper {

    public static Bundle savedState;
    public static SharedPreferences settings;
        public static SharedPreferences.Editor editor;
    /**
     * 1 selects SharedPreferences; any other value sends every get and put to savedState.
     */
    public static int storageMode = 1;
    public static final PrefsHelper INSTANCE = new PrefsHelper();

    /**
     * Each getter throws UninitializedPropertyAccessException while its static field is null, so callers
     * never receive null.
     */
    public SharedPreferences.Editor getEditor() {
        // The instance reference reads the static field, so all callers share one editor.
        SharedPreferences.Editor current = this.editor;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mEditor");
        }

        return current;
    }

    public Bundle getSavedState() {
        Bundle current = this.savedState;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSavedInstanceState");
        }

        return current;
    }

    public SharedPreferences getSettings() {
        SharedPreferences current = this.settings;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mSettings");
        }

        return current;
    }

    public int getInt(String name, int defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Each call rechecks storageMode, so switching the flag between calls moves later reads to
        // the other store.
        return this.storageMode == 1 ? this.getSettings().getInt(name, defaultValue) : this.getSavedState().getInt(name, defaultValue);
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        return this.storageMode == 1 ? this.getSettings().getBoolean(name, defaultValue) : this.getSavedState().getBoolean(name, defaultValue);
    }

    public void putInt(String name, int value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (this.storageMode == 1) {
            // This only stages the value on the editor; SharedPreferences persists it only once
            // commit or apply runs, and nothing here calls either.
            this.getEditor().putInt(name, value);
        } else {
            // Writing into the Bundle changes the shared savedState object itself, so every holder
            // of that Bundle sees the new value.
            this.getSavedState().putInt(name, value);
        }

    }

    public void putBoolean(String name, boolean value) {
        Intrinsics.checkNotNullParameter(name, "name");
        if (this.storageMode == 1) {
            this.getEditor().putBoolean(name, value);
        } else {
            this.getSavedState().putBoolean(name, value);
        }

    }

    public static int savedMoveX;
    public static int savedMoveY;
    public static int maxMoveX;
    public static int maxMoveY;
    public static int leftEdge;
    public static int rightEdge;
    public static int topEdge;
    public static int bottomEdge;

    public static final int[][] map = new int[][]{{2, 4, 1, 3, 2, 4, 1, 3, 1, 4, 2, 3, 1, 4, 1, 2}, {4, 1, 4, 1, 1, 1, 3, 1, 2, 1, 3, 1, 2, 1, 3, 1}, {1, 2, 1, 4, 1, 3, 1, 4, 1, 3, 1, 4, 1, 3, 2, 4}, {3, 1, 1, 2, 4, 2, 1, 2, 4, 2, 1, 2, 4, 2, 1, 1}, {1, 1, 2, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 1, 3}, {2, 1, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 2, 4, 2}, {1, 3, 1, 3, 1, 3, 1, 4, 1, 3, 1, 4, 1, 3, 1, 4}, {3, 1, 1, 2, 4, 2, 1, 2, 4, 2, 1, 2, 4, 2, 1, 1}, {1, 1, 2, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 1, 3}, {4, 1, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1}, {1, 3, 1, 4, 1, 3, 1, 4, 1, 3, 1, 4, 1, 3, 1, 3}, {2, 1, 1, 2, 4, 2, 1, 2, 4, 2, 1, 2, 4, 2, 3, 2}, {1, 1, 2, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 1, 3}, {4, 1, 3, 1, 4, 2, 3, 1, 4, 2, 3, 1, 4, 2, 4, 1}, {1, 3, 1, 4, 1, 4, 1, 2, 1, 3, 1, 2, 1, 4, 1, 4}, {2, 1, 3, 1, 2, 1, 4, 1, 3, 1, 2, 1, 3, 1, 4, 2}};

    // Drops all stack frames up to and including the last one from this class.
    public static Throwable sanitizeStackTrace(Throwable throwable) {
        String className = PrefsHelper.class.getName();
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int length = stackTrace.length;
        // Staying at -1 when no frame belongs to this class makes the copy below start at 0 and
        // keep the whole trace.
        int lastIndex = -1;

        for (int index = 0; index < length; index++) {
            if (className.equals(stackTrace[index].getClassName())) {
                lastIndex = index;
            }
        }

        // With frames [PrefsHelper.a, PrefsHelper.b, Foo.c], lastIndex is 1, so only Foo.c
        // remains; the same throwable is returned for chaining.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndex + 1, length));
        return throwable;
    }

    public static int floorToInt(float value) {
        // Flooring rounds toward negative infinity, unlike a plain cast: -1.5f gives -2, where
        // (int) -1.5f gives -1.
        return (int) Math.floor(value);
    }
}
