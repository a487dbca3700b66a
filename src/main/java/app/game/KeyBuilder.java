package app.game;

import preferences.PrefsHelper;

/** Preference keys, 1-based codes and centring shared by the game's classes. */
public final class KeyBuilder {
    private KeyBuilder() {
    }

    /** Turns a 1-based code (button label, effect type, scene, item type) into its 0-based ordinal. */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static String key(StringBuilder sb, String name, int index, String field) {
        return sb.append(name).append(index).append(field).toString();
    }

    public static StringBuilder prefix(String prefix) {
        return new StringBuilder().append(prefix);
    }

    /** Stores the int and hands back a builder holding the prefix for the next key. */
    public static StringBuilder putIntAndPrefix(PrefsHelper prefs, String key, int value, String prefix) {
        prefs.putInt(key, value);
        return prefix(prefix);
    }

    /** Stores the int and hands back a fresh builder for the next key. */
    public static StringBuilder storeInt(PrefsHelper prefs, String key, int value) {
        prefs.putInt(key, value);
        return new StringBuilder();
    }

    /** Where size starts when centred in span from origin. */
    public static int centered(int span, int size, int divisor, int origin) {
        return origin + (span - size) / divisor;
    }
}
