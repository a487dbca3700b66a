package app.game;

import preferences.PrefsHelper;

/**
 * A corner position and segment on a path Background. The path must not be null.
 */
public final class PathCornerData {
    public int cornerX;
    public int cornerY;
    public int segmentIndex;
    public int segmentLength;
    public final Background path;

    public PathCornerData(Background path) {
        PrefsHelper.checkParameterNotNull(path, "mHWPathCorner");
        this.path = path;
    }
}
