package app.game;

import preferences.PrefsHelper;

public final class Slot {
    public final String name;
    public int posX;
    public int posY;
    public int speed;
    public int lifetime;
    public int energy;
    public int flags;

    /**
     * The name argument is ignored; flags bit 1 gives "level", otherwise null reaches the check.
     */
    public Slot(String name, int flags) {
        name = (flags & 1) != 0 ? "level" : null;
        PrefsHelper.checkParameterNotNull(name, "NAME");
        this.name = (String) name;
    }
}
