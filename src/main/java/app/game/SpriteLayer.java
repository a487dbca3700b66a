/*
 * Keeps up to 256 preallocated cells for one scene, all sized from the LevelLayout at
 * construction, and draws the cells that overlap the view. For each visible cell it draws the
 * layout's rectangle bitmap at the view offset plus the cell offset. It then overlays the
 * decoration tiles of one of three tile lists, chosen by KeyBuilder.ordinal of the scene.
 * addSprite fills cells in order, and count marks how many are in use.
 */
package app.game;

public final class SpriteLayer {
    public final int mScene;
    public final LevelLayout mHwScene;
    public final int cellWidth;
    public final int cellHeight;
    public final CollisionCell[] sprites;
    public int count;

    public SpriteLayer(int scene, LevelLayout hwScene) {
        // Capacity is fixed: once count reaches 256, the next addSprite indexes past the end and
        // throws ArrayIndexOutOfBoundsException.
        this.sprites = new CollisionCell[256];
        this.mScene = scene;
        this.mHwScene = hwScene;
        // Allocating every cell up front lets addSprite overwrite fields without creating objects.
        for (int index = 0; index < 256; index++)
            this.sprites[index] = new CollisionCell(1);
        // The cell size is read once here, and every sprite added later gets this size.
        this.cellWidth = this.mHwScene.rectangleWidth;
        this.cellHeight = this.mHwScene.rectangleHeight;
    }

    // Use constants from constructor
    public final void addSprite(int x, int y) {
        this.sprites[this.count].leftOffset = x;
        this.sprites[this.count].topOffset = y;
        this.sprites[this.count].width = this.cellWidth;
        this.sprites[this.count].height = this.cellHeight;
        this.count++;
    }

    public final void draw(int offsetX, int offsetY, int viewWidth, int viewHeight) {
        int index = 0;
        int value;
        // The loop bound is copied once, so it stays fixed for the whole pass.
        int count = this.count;
        while (index < count) {
            value = index++;
            if (this.sprites[value].overlaps(offsetX, offsetY, viewWidth, viewHeight)) {
                // A null paint draws the bitmap with default settings.
                this.mHwScene.target.canvas.drawBitmap(this.mHwScene.rectangleSize, offsetX + this.sprites[value].offsetX(), offsetY + this.sprites[value].offsetY(), null);
                // Decorations drawn on top depend on the scene
                int kind = KeyBuilder.ordinal(this.mScene);
                if (kind == 0) {
                    int tile = 0;
                    // The walk stops at tileCount or at the first tile whose kind is 0. Tile
                    // coordinates are relative to the cell: view offset 100, cell offsetX 40 and
                    // tile x 8 draw at x 148.
                    while (tile < this.mHwScene.tileCount && this.mHwScene.layerOneTiles[tile].kind != 0) {
                        this.mHwScene.drawSprite(this.mHwScene.layerOneTiles[tile].kind, offsetX + this.sprites[value].offsetX() + this.mHwScene.layerOneTiles[tile].x, offsetY + this.sprites[value].offsetY() + this.mHwScene.layerOneTiles[tile].y);
                        tile++;
                    }
                }
                if (kind == 1) {
                    int tile = 0;
                    while (tile < this.mHwScene.tileCount && this.mHwScene.layerThreeTiles[tile].kind != 0) {
                        this.mHwScene.drawSprite(this.mHwScene.layerThreeTiles[tile].kind, offsetX + this.sprites[value].offsetX() + this.mHwScene.layerThreeTiles[tile].x, offsetY + this.sprites[value].offsetY() + this.mHwScene.layerThreeTiles[tile].y);
                        tile++;
                    }
                }
                if (kind == 2) {
                    int tile = 0;
                    while (tile < this.mHwScene.tileCount && this.mHwScene.layerFourTiles[tile].kind != 0) {
                        this.mHwScene.drawSprite(this.mHwScene.layerFourTiles[tile].kind, offsetX + this.sprites[value].offsetX() + this.mHwScene.layerFourTiles[tile].x, offsetY + this.sprites[value].offsetY() + this.mHwScene.layerFourTiles[tile].y);
                        tile++;
                    }
                }
            }
        }
    }
}
