package app.game;

import preferences.PrefsHelper;

/**
 * A corner position and size on a path Background. The path must not be null.
 */
public final class PathCornerData {
    public int x;
    public int y;
    public int width;
    public int height;
    public final Background frame;

    public PathCornerData(Background path) {
        PrefsHelper.checkParameterNotNull(path, "mHWPathCorner");
        this.frame = path;
    }
}
