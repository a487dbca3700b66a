package app.game;

import kotlin.jvm.internal.Intrinsics;

/**
 * A corner position and size on a path Background. The path must not be null.
 */
public final class PathCornerData {
    public int x;
    public int y;
    public int width;
    public int height;
    public final Background path;

    public PathCornerData(Background path) {
        Intrinsics.checkNotNullParameter(path, "mHWPathCorner");
        this.path = path;
    }
}
