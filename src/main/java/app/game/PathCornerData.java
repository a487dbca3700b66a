package app.game;

import preferences.PrefsHelper;

/**
 * A corner position and segment on a path Frame. The path must not be null.
 */
public final class PathCornerData {
    public int cornerX;
    public int cornerY;
    public int segmentIndex;
    public int segmentLength;
    public final Frame path;

    public PathCornerData(Frame path) {
        PrefsHelper.checkParameterNotNull(path, "mHWPathCorner");
        this.path = path;
    }
}
