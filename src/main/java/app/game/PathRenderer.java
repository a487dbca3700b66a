package app.game;

import kotlin.jvm.internal.Intrinsics;

/**
 * Draws one of two kinds of cell list, chosen by the constructor. Mode 0 keeps up to 289
 * CollisionCells for a Background, and mode 1 keeps up to 256 Cells for a LevelLayout. The int
 * fields change meaning with the mode. In mode 0, cellIndex counts cells and originY/spriteCount
 * hold the size. In mode 1, spriteCount counts cells and cellIndex/originY hold the size.
 */
public final class PathRenderer {
    public final Object cells;
    public final Object owner;
    public int spriteCount;
    public int cellIndex;
    public int originY;
    // 0: collision cells of a path, 1: sprite cells of a scene
    public final int mode;

    /**
     * Fills every slot with a kind-0 cell so addPoint can write fields without a null check. A
     * 290th addPoint runs past the array.
     */
    public PathRenderer(Background path) {
        this.mode = 0;
        Intrinsics.checkNotNullParameter(path, "mHwPath");
        this.owner = path;
        CollisionCell[] collisionCells = new CollisionCell[289];

        for (int i = 0; i < 289; ++i) {
            collisionCells[i] = new CollisionCell(0);
        }

        cells = collisionCells;
    }

    /**
     * Appends one cell at (x, y) sized from the current size fields, then advances the mode's
     * counter.
     */
    public final void addPoint(int x, int y) {
        switch (this.mode) {
            case 0: {
                CollisionCell[] collisionCells = (CollisionCell[]) cells;
                int index = this.cellIndex;
                CollisionCell cell = collisionCells[index];
                switch (cell.kind) {
                    case 0:
                        cell.leftOffset = x;
                        break;
                    default:
                        cell.leftOffset = x;
                }

                cell = collisionCells[index];
                switch (cell.kind) {
                    case 0:
                        cell.topOffset = y;
                        break;
                    default:
                        cell.topOffset = y;
                }

                cell = collisionCells[index];
                // In mode 0 the width and height come from originY and spriteCount, which only
                // setSize sets. Cells added before the first setSize get zero size.
                int cellWidth = this.originY;
                switch (cell.kind) {
                    case 0:
                        cell.width = cellWidth;
                        break;
                    default:
                        cell.width = cellWidth;
                }

                cell = collisionCells[index];
                int cellHeight = this.spriteCount;
                switch (cell.kind) {
                    case 0:
                        cell.height = cellHeight;
                        break;
                    default:
                        cell.height = cellHeight;
                }

                this.cellIndex = index + 1;
                break;
            }
            default: {
                Cell[] spriteCells = (Cell[]) this.cells;
                int index = this.spriteCount;
                spriteCells[index].x = x;
                spriteCells[index].y = y;
                // In mode 1 the size comes from the scene rectangle captured at construction.
                spriteCells[index].width = this.cellIndex;
                spriteCells[index].height = this.originY;
                // The radius comes from the width alone, so centerY uses it too. For example,
                // width 33 gives radius 16, and a cell at (10, 20) is centred at (26, 36).
                spriteCells[index].radius = spriteCells[index].width / 2;
                spriteCells[index].centerX = x + spriteCells[index].radius;
                spriteCells[index].centerY = y + spriteCells[index].radius;
                this.spriteCount = index + 1;
            }
        }

    }

    /**
     * Only cells added so far are tested. A cell is drawn when any corner lands inside [0,
     * viewWidth) x [0, viewHeight) after offsetting, or when it spans the view.
     */
    public final void draw(int offsetX, int offsetY, int viewWidth, int viewHeight) {
        switch (this.mode) {
            case 0: {
                int count = this.cellIndex;

                for (int index = 0; index < count; index++) {
                    if (((CollisionCell[]) cells)[index].overlaps(offsetX, offsetY, viewWidth, viewHeight)) {
                        Background path = (Background) owner;
                        int left = ((CollisionCell[]) cells)[index].offsetX() + offsetX;
                        int top = ((CollisionCell[]) cells)[index].offsetY() + offsetY;
                        path.owner.canvas.drawBitmap(path.background, left, top, null);
                    }
                }
                break;
            }
            default: {
                int count = this.spriteCount;

                for (int index = 0; index < count; index++) {
                    Cell[] spriteCells = (Cell[]) this.cells;
                    Cell cell = spriteCells[index];
                    int left = cell.x + offsetX;
                    int top = cell.y + offsetY;
                    // right and bottom are one past the last pixel, so a cell ending exactly at
                    // the view's left or top edge still counts as visible.
                    int right = cell.width + left;
                    int bottom = top + cell.height;
                    boolean visible;
                    if (left >= 0 && left < viewWidth && top >= 0 && top < viewHeight) {
                        visible = true;
                    } else if (right >= 0 && right < viewWidth && top >= 0 && top < viewHeight) {
                        visible = true;
                    } else if (left >= 0 && left < viewWidth && bottom >= 0 && bottom < viewHeight) {
                        visible = true;
                    } else if (right >= 0 && right < viewWidth && bottom >= 0 && bottom < viewHeight) {
                        visible = true;
                    } else {
                        // the cell spans the whole view along one axis or both
                        visible = !((top >= 0 || bottom < viewHeight || right < 0 || right >= viewWidth)
                                && (top >= 0 || bottom < viewHeight || left < 0 || left >= viewWidth)
                                && (top >= 0 || bottom < viewHeight || left >= 0 || right < viewWidth)
                                && (left >= 0 || right < viewWidth || bottom < 0 || bottom >= viewHeight)
                                && (left >= 0 || right < viewWidth || top < 0 || top >= viewHeight));
                    }

                    if (visible) {
                        LevelLayout scene = (LevelLayout) owner;
                        scene.target.canvas.drawBitmap(scene.rectangleSize, left, top, null);
                        // Children are drawn after the cell's bitmap so they appear on top, and
                        // only for visible cells.
                        this.drawChildren(index, offsetX, offsetY);
                    }
                }
            }
        }

    }

    /**
     * Valid only in mode 0, because owner is cast to Background. The size is read after resize, so
     * later addPoint calls use the updated size.
     */
    public void setSize(int width, int height) {
        ((Background) owner).resize(width, height);
        Background path = (Background) owner;
        this.originY = path.width;
        this.spriteCount = path.height;
    }

    /**
     * The rectangle size is read once here. Later changes to the scene's rectangle do not affect
     * cells added afterwards.
     */
    public PathRenderer(LevelLayout scene) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(scene, "mHwScene");
        this.owner = scene;
        this.cellIndex = scene.rectangleWidth;
        this.originY = scene.rectangleHeight;
        Cell[] spriteCells = new Cell[256];

        for (int i = 0; i < 256; ++i) {
            spriteCells[i] = new Cell();
        }

        cells = spriteCells;
    }

    /**
     * Draws the scene's layer-two tiles relative to the given cell. It stops at tileCount or at
     * the first tile of kind 0, whichever comes first.
     */
    public void drawChildren(int index, int offsetX, int offsetY) {
        int count = ((LevelLayout) this.owner).tileCount;

        for (int tile = 0; tile < count; tile++) {
            LevelLayout scene = (LevelLayout) owner;
            int kind = scene.layerTwoTiles[tile].kind;
            // a tile of kind 0 ends the list
            if (kind == 0) {
                break;
            }

            LevelLayout.Tile[] tiles = scene.layerTwoTiles;
            Cell[] spriteCells = (Cell[]) this.cells;
            scene.drawSprite(kind, spriteCells[index].x + offsetX + tiles[tile].x, spriteCells[index].y + offsetY + tiles[tile].y);
        }

    }
}
