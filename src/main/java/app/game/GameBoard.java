/*
 * Runs one board of a grid game. The constructor lays out a 16 x 16 map of blocks, collision
 * pieces and the path strips between them from PrefsHelper.map, and update is called once per
 * frame to draw the layers, move the camera or the ego, test contacts and settle scores. Each axis
 * moves on its own: where Constants.cameraLockedX or cameraLockedY is false the background
 * scrolls, and where it is true the ego sprite moves instead. The check methods mostly raise
 * static flags in Constants for effects, sounds, collected items and bounces, and update later
 * draws the effect, plays the sound or adds the score, clearing the one-shot flags. restart
 * returns every manager, effect, score and flag to a fresh state.
 */
package app.game;

import kotlin.math.MathKt;
import preferences.PrefsHelper;

/**
 * Holds every layer, manager and effect of one board, and builds the 16 x 16 map once in the
 * constructor. update(dt, ...) draws and advances one frame. Shared state travels through static flags in
 * Constants: the check methods set them, and update consumes and clears them.
 */
public final class GameBoard {

    /**
     * lastDirX and lastDirY hold the input direction recorded when the push timer started; update
     * compares later input against them to decide whether the push goes on.
     */
    public double lastDirY;
    /**
     * currentLevel and the score and highscore pairs are the board's running stats; updateStats
     * copies all seven to levels and hudPanel, and restart zeroes the current scores but keeps the
     * highscores.
     */
    public int currentLevel;
    public int coinsScore;
    public int coinsHighscore;
    public int enemyScore;
    public int enemyHighscore;
    public int digitalCopyScore;
    public int digitalCopyHighscore;
    /**
     * Canvas size used to cull drawing; every draw call in update receives canvasWidth and
     * canvasHeight, and nothing in this class assigns them.
     */
    public int canvasWidth;
    public int canvasHeight;
    /**
     * Wall-clock time in milliseconds at which the current push began, or 0 when no push is being
     * timed; update treats 0 as the idle state and tests against it.
     */
    public long pushStartTime;
    /**
     * True while a push is held; update then replaces the input direction with Constants.bounceX
     * and bounceY instead of the player's direction.
     */
    public boolean pushHeld;
    public double lastDirX;
    public final SoundPlayer sound;
    /**
     * Points added to enemyScore for each defeated enemy when update consumes
     * Constants.enemyDefeated.
     */
    public final int enemyPoints;
    /**
     * Points added to coinsScore for each coin, consumed from Constants.coinCollected in update.
     */
    public final int coinPoints;
    /**
     * Coin cost of a digital copy; collectCopy refuses the copy while coinsScore is below it, and
     * update subtracts it once the copy is taken.
     */
    public final int copyPrice;
    public final int initialDigitalCopyHighscore;
    /**
     * Milliseconds after the push timer starts before update checks whether the same direction is
     * still pressed; 500 when bit 0x40 of defaults is set.
     */
    public final long delayMs;
    public final ScorePanel hudPanel;
    public final Button pauseButton;
    public final BackgroundLayer background;
    /**
     * Joystick image drawn at the touch point, shifted by its own offsets, while
     * Constants.gestureStarted is set.
     */
    public final JoystickLayout joystickLayout;
    /**
     * Fire sprite animation played once at the tap point while Constants.tapPending is set; update
     * steps its frames and clears the flag at the end.
     */
    public final Cannon cannon;
    /**
     * Slot pool that receives all stats from updateStats; restart clears the three scores of slot
     * 0 only.
     */
    public final SlotPool levels;
    public final Button analyzerButton;
    /**
     * Copied from update's playSound argument at the start of every frame, so the sound block near
     * the end follows this frame's setting.
     */
    public boolean soundEnabled;
    /**
     * egoWalk holds the ego's position, previous position and size for all three animations;
     * egoWait and egoFight only animate at egoWalk's posX and posY.
     */
    public final EgoSprite egoWalk;
    public final EgoSprite egoWait;
    public final EgoSprite egoFight;
    /**
     * monsters1 to monsters8 are the index 1 to 8 used by spawnEnemy, defeatEnemy and attackEnemy;
     * the three must stay in step.
     */
    public final EnemyManager monsters1, monsters2, monsters3, monsters4, monsters5, monsters6, monsters7, monsters8;
    /**
     * energy1 to energy8 are the eight chalice kinds, indexed 1 to 8 by spawnChalice,
     * touchesChalice and takeChalice; energy1's size stands for every chalice in placement and
     * effect offsets. This class only draws and resets the four arrow managers.
     */
    public final ItemManager energy1, energy2, energy3, energy4, energy5, energy6, energy7, energy8,
            coin, egoDigitalCopy, arrowLeft, arrowRight, arrowUp, arrowDown;
    /**
     * Effect players whose names end in Behind are drawn before the ego and those ending in Front
     * after it, which decides whether an effect covers the ego or sits under it.
     */
    public final EffectState fxLightningBehind, fxLightningFront, fxDefeatedBehind, fxDefeatedFront, fxEnergyBehind, fxEgoAttackedBehind,
            fxEgoAttackedFront, fxCoinBehind, fxDigitalCopyBehind, fxGameOver;
    /**
     * Pick which of the eight enemy or chalice kinds comes next; both are built with 8, and next()
     * plus one selects the manager.
     */
    public final ShuffleBag enemyBag, chaliceBag;
    /**
     * Screen shifts that centre each effect sprite on the item, enemy or ego it belongs to; all
     * are computed once in the constructor from sprite sizes.
     */
    public final int energyFxOffsetX, energyFxOffsetY, coinFxOffsetX, coinFxOffsetY, copyFxOffsetX, copyFxOffsetY, attackedFxOffsetX, attackedFxOffsetY;
    public final int lightningFxOffsetX, lightningFxOffsetY, defeatedFxOffsetX, defeatedFxOffsetY;
    /**
     * Copy of Constants.cellMargin; the constructor uses it for the 17 margins when sizing the
     * map.
     */
    public final int cellMargin;
    /**
     * Border sizes and tile counts; the constructor fills in the map size and tile counts, and
     * update draws the four border sides from it.
     */
    public final LayoutCache borderLayout;
    /**
     * Sprites of code 1 cells. Its cellWidth and cellHeight give the cell size for the whole grid,
     * and checkCollision hands each touched block the move direction.
     */
    public final SpriteLayer squareBlocks;
    /**
     * pieceB draws code 3 cells and pieceC code 4 cells; their collision lives in collisionA to
     * collisionD.
     */
    public final SpriteLayer pieceB;
    public final SpriteLayer pieceC;
    /**
     * Positions of code 2 cells; checkCollision deflects the ego around these round blocks.
     */
    public final PathRenderer roundBlocks;
    /**
     * collisionA and collisionB record code 3 cells with tags 1 and 2, collisionC and collisionD
     * code 4 cells with tags 3 and 4; checkCollision asks all four in that order.
     */
    public final CollisionMap collisionA;
    public final CollisionMap collisionB;
    public final CollisionMap collisionC;
    public final CollisionMap collisionD;
    /**
     * pathH fills the row gap above each cell, pathHBorder the last row gap, pathV the column gap
     * left of each cell, and pathVBorder the last column gap.
     */
    public final PathRenderer pathH;
    public final PathRenderer pathHBorder;
    public final PathRenderer pathV;
    public final PathRenderer pathVBorder;
    /**
     * One corner piece filling the spot where the last column gap meets the last row gap.
     */
    public final PathCornerData pathCorner;
    /**
     * Cell size taken from squareBlocks; every step through the grid is a cell plus gapX or gapY.
     */
    public final int cellW, cellH;
    /**
     * Even share of the free width and height for each gap, set once in the constructor;
     * placeSolidTile and placeOpenTile centre items in these gaps.
     */
    public int gapX, gapY;

    /**
     * Builds everything in an order the later steps rely on: the effect offsets read sizes of
     * already built items, enemies and effects, and the grid loops need squareBlocks' cell size
     * and borderLayout's border and tile sizes. Example: defaults 0x14 keeps the given coinPoints
     * but sets enemyPoints to 10 and copyPrice to 5000.
     */
    public GameBoard(GameView asset, SoundPlayer sound, int enemyPoints, int coinPoints, int copyPrice, int initialDigitalCopyHighscore, long delayMs, int defaults) {
        this.sound = sound;
        // Bits of "defaults" select the default value of the optional arguments
        this.enemyPoints = (defaults & 4) != 0 ? 10 : enemyPoints;
        this.coinPoints = (defaults & 8) != 0 ? 1000 : coinPoints;
        this.copyPrice = (defaults & 0x10) != 0 ? 5000 : copyPrice;
        // Test inverted against the others, with the same effect: a set bit gives
        // initialDigitalCopyHighscore 10.
        this.initialDigitalCopyHighscore = (defaults & 0x20) == 0 ? initialDigitalCopyHighscore : 10;
        this.delayMs = (defaults & 0x40) != 0 ? 500L : delayMs;
        hudPanel = new ScorePanel(asset.stateLevelIcon, asset.stateCoinIcon,
                asset.stateEnemyIcon, asset.stateDigitalCopyIcon, asset.digitSprites);
        pauseButton = new Button(asset.pauseButton, 8);
        // The background starts without a map size; mapWidth and mapHeight are set below once the
        // tile counts are known.
        background = new BackgroundLayer(null, 0, 0.0, 7);
        joystickLayout = new JoystickLayout(asset.joystickSprite);
        cannon = new Cannon(asset.fireEffect, 0.0, 2);
        levels = new SlotPool(0, 1);
        analyzerButton = new Button(asset.analyzerButton, 34);
        soundEnabled = true;
        // The three ego sprites share one life bar; update picks which one animates from
        // Constants.fighting and Constants.touchActive.
        egoWalk = new EgoSprite(asset.egoWalkUpDownAnimation, asset.egoWalkLeftRightAnimation, 300.0, 2, asset.egoLifeBar, 0, 0.0, 96);
        egoWait = new EgoSprite(asset.egoWaitUpDownAnimation, asset.egoWaitLeftRightAnimation, 400.0, 1, asset.egoLifeBar, 0, 0.0, 96);
        egoFight = new EgoSprite(asset.egoFightUpDownAnimation, asset.egoFightLeftRightAnimation, 125.0, 3, asset.egoLifeBar, 0, 0.0, 96);
        // All eight enemy managers share one life bar; their order fixes the index 1 to 8 that
        // enemyBag picks.
        monsters1 = new EnemyManager(asset.enemy1WalkAnimation, asset.enemy1FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters2 = new EnemyManager(asset.enemy2WalkAnimation, asset.enemy2FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters3 = new EnemyManager(asset.enemy3WalkAnimation, asset.enemy3FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters4 = new EnemyManager(asset.enemy4WalkAnimation, asset.enemy4FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters5 = new EnemyManager(asset.enemy5WalkAnimation, asset.enemy5FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters6 = new EnemyManager(asset.enemy6WalkAnimation, asset.enemy6FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters7 = new EnemyManager(asset.enemy7WalkAnimation, asset.enemy7FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        monsters8 = new EnemyManager(asset.enemy8WalkAnimation, asset.enemy8FightAnimation, 5, asset.enemyLifeBar, 0, 0, 0.0, 112);
        // Eight chalice managers differ only in their animation.
        energy1 = new ItemManager(asset.chalice1Animation, 6, 0, 4);
        energy2 = new ItemManager(asset.chalice2Animation, 6, 0, 4);
        energy3 = new ItemManager(asset.chalice3Animation, 6, 0, 4);
        energy4 = new ItemManager(asset.chalice4Animation, 6, 0, 4);
        energy5 = new ItemManager(asset.chalice5Animation, 6, 0, 4);
        energy6 = new ItemManager(asset.chalice6Animation, 6, 0, 4);
        energy7 = new ItemManager(asset.chalice7Animation, 6, 0, 4);
        energy8 = new ItemManager(asset.chalice8Animation, 6, 0, 4);
        // Coin and digital copy managers use the same trailing arguments as the chalices.
        coin = new ItemManager(asset.coinAnimation, 7, 0, 4);
        egoDigitalCopy = new ItemManager(asset.copyAnimation, 4, 0, 4);
        arrowLeft = new ItemManager(asset.arrowLeftAnimation, 8, 0, 4);
        arrowRight = new ItemManager(asset.arrowRightAnimation, 8, 0, 4);
        arrowUp = new ItemManager(asset.arrowUpAnimation, 8, 0, 4);
        arrowDown = new ItemManager(asset.arrowDownAnimation, 8, 0, 4);
        fxLightningBehind = new EffectState(asset.lightningBehindEffect, 1, 0, 0.0, 12);
        fxLightningFront = new EffectState(asset.lightningFrontEffect, 2, 0, 0.0, 12);
        fxDefeatedBehind = new EffectState(asset.defeatedBehindEffect, 3, 0, 0.0, 12);
        fxDefeatedFront = new EffectState(asset.defeatedFrontEffect, 4, 0, 0.0, 12);
        fxEnergyBehind = new EffectState(asset.energyEffect, 5, 0, 0.0, 12);
        fxEgoAttackedBehind = new EffectState(asset.attackedBehindEffect, 6, 0, 0.0, 12);
        fxEgoAttackedFront = new EffectState(asset.attackedFrontEffect, 7, 0, 0.0, 12);
        fxCoinBehind = new EffectState(asset.coinsEffect, 8, 0, 0.0, 12);
        fxDigitalCopyBehind = new EffectState(asset.copyEffect, 9, 0, 0.0, 12);
        // fxGameOver is the only effect built with its own timing values, and update steps its
        // frames by hand instead of calling draw.
        fxGameOver = new EffectState(asset.gameOverEffect, 10, 0, 250.0, 4);
        enemyBag = new ShuffleBag(8);
        chaliceBag = new ShuffleBag(8);

        // ---- Effect centering offsets ----
        energyFxOffsetX = (energy1.width - fxEnergyBehind.width) / 2;
        energyFxOffsetY = (energy1.height - fxEnergyBehind.height) / 2;
        coinFxOffsetX = (coin.width - fxCoinBehind.width) / 2;
        coinFxOffsetY = (coin.height - fxCoinBehind.height) / 2;
        copyFxOffsetX = (egoDigitalCopy.width - fxDigitalCopyBehind.width) / 2;
        copyFxOffsetY = (egoDigitalCopy.height - fxDigitalCopyBehind.height) / 2;
        // attackedFxOffset centres both fxEgoAttackedBehind and fxEgoAttackedFront on the ego and
        // lifts them by egoEffectOffsetY. Both effects must share a size.
        attackedFxOffsetX = (egoWalk.width - fxEgoAttackedFront.width) / 2;
        attackedFxOffsetY = (egoWalk.height - fxEgoAttackedFront.height) / 2 - Constants.egoEffectOffsetY;
        // monsters1's size stands for all eight enemy kinds when centring enemy effects.
        int enemyWidth = monsters1.mWidth;
        // lightningFxOffset centres fxLightningBehind and fxLightningFront on an enemy, as
        // defeatedFxOffset does for fxDefeatedBehind and fxDefeatedFront. Each pair must share a
        // size. lightningFxOffsetY is raised by enemyEffectOffsetY.
        lightningFxOffsetX = (enemyWidth - fxLightningFront.width) / 2;
        int enemyHeight = monsters1.mHeight;
        lightningFxOffsetY = (enemyHeight - fxLightningFront.height) / 2 - Constants.enemyEffectOffsetY;
        defeatedFxOffsetX = (enemyWidth - fxDefeatedFront.width) / 2;
        defeatedFxOffsetY = (enemyHeight - fxDefeatedFront.height) / 2;
        // cellMargin is stored in the field and kept in margin for the 17 margins of the sizing
        // below.
        int margin = cellMargin = Constants.cellMargin;

        // The layers below only get their data here; the grid loops add positions to them
        // afterwards.
        borderLayout = new LayoutCache(asset);
        squareBlocks = new SpriteLayer(1, asset.levelLayout);
        pieceB = new SpriteLayer(2, asset.levelLayout);
        pieceC = new SpriteLayer(3, asset.levelLayout);
        roundBlocks = new PathRenderer(asset.levelLayout);
        collisionA = new CollisionMap(asset.levelLayout);
        collisionB = new CollisionMap(asset.levelLayout);
        collisionC = new CollisionMap(asset.levelLayout);
        collisionD = new CollisionMap(asset.levelLayout);
        pathH = new PathRenderer(asset.pathHorizontal);
        pathHBorder = new PathRenderer(asset.pathHorizontalBorder);
        pathV = new PathRenderer(asset.pathVertical);
        pathVBorder = new PathRenderer(asset.pathVerticalBorder);
        pathCorner = new PathCornerData(asset.pathCorner);
        // Cell size comes from the square block layer, so every cell code shares one cell size.
        int cellWidth = squareBlocks.cellWidth;
        cellW = cellWidth;
        int cellHeight = squareBlocks.cellHeight;
        cellH = cellHeight;

        // ---- Map size and the gaps between the 16 x 16 cells ----
        int border = borderLayout.borderWidth;
        int tileWidth = borderLayout.tileWidth;
        int tileHeight = borderLayout.tileHeight;
        // cellHeights, built from cellHeight, sizes the map width, and cellWidths, built from
        // cellWidth, sizes the height; with square cells the two match.
        int cellHeights = cellHeight * 16;
        int marginTotal = margin * 17;
        float borderF = border;
        // Rounds the needed width to whole tiles: 17 margins for the gaps, 16 cells and both
        // borders. Example: margin 10, cell 40, border 20, tile 64 give
        // (170 + 640 + 20 + 20) / 64 = 13.28, so 13 columns and a map 832 wide. freeWidth =
        // 832 - 40 - 640 = 152, xGap = 152 / 17 = 8, and the last gap is 152 - 136 + 8 = 24.
        int columns = PrefsHelper.floorToInt((marginTotal + (cellHeights + border) + borderF) / tileWidth + 0.5F);
        int mapWidth = columns * tileWidth;
        int doubleBorder = border * 2;
        int freeWidth = mapWidth - doubleBorder - cellHeights;
        int xGap = freeWidth / 17;
        int firstX = border + xGap;
        gapX = xGap;
        int cellWidths = cellWidth * 16;
        // The height is rounded the same way as the width: 17 margins, 16 cells and both borders,
        // divided by tileHeight and rounded by adding 0.5 before floorToInt.
        int rows = PrefsHelper.floorToInt((marginTotal + (cellWidths + border) + borderF) / tileHeight + 0.5F);
        // The free height is shared out the same way as the free width, with the rest of the
        // division left for lastYGap.
        int yGap = (tileHeight * rows - doubleBorder - cellWidths) / 17;
        gapY = yGap;
        int mapHeight = tileHeight * rows;
        int firstY = border + yGap;
        // The last gap also takes the rest of the integer division
        int lastXGap = (int) ((float) freeWidth - xGap * 17) + xGap;
        int lastYGap = (int) ((float) (mapHeight - doubleBorder - cellWidths) - yGap * 17) + yGap;

        // ---- Initialize layout and borders ----
        background.mapWidth = mapWidth;
        background.mapHeight = mapHeight;
        borderLayout.width = mapWidth;
        borderLayout.height = mapHeight;
        borderLayout.rows = rows;
        // Top and bottom rows draw columns - 1 tiles starting after the left border, then one
        // shadow piece of cornerWidth closes each row.
        borderLayout.columns = columns - 1;
        // Each pathH strip is one cell wide and one gap tall; pathHBorder fills the last row gap
        // and also spans the column gap to its left, so it is cellWidth + xGap wide and lastYGap
        // tall.
        pathH.setSize(cellWidth, yGap);
        pathHBorder.setSize(cellWidth + xGap, lastYGap);
        // pathCorner's own width and height are copied from its resized path, so the visibility
        // test in update sees the real bounds.
        pathCorner.path.resize(lastXGap, lastYGap);
        Background path = pathCorner.path;
        pathCorner.width = path.width;
        pathCorner.height = path.height;
        // Vertical strips are a cell plus a gap tall, so strips stacked down a column meet without
        // holes.
        int rowStep = cellHeight + yGap;
        pathV.setSize(xGap, rowStep);
        pathVBorder.setSize(lastXGap, rowStep);

        // ---- Cells of the map ----
        int y = firstY;
        // Cell codes: 1 square block, 2 round block, 3 and 4 collision entries plus a sprite; any
        // other value leaves the cell empty. PrefsHelper.map must be at least 16 x 16. Cells
        // start one gap in from the border and step by a cell plus a gap.
        for (int row = 0; row < 16; row++) {
            int x = firstX;
            for (int col = 0; col < 16; col++) {
                // map is read as [row][col], so the first index runs down the map in y.
                switch (PrefsHelper.map[row][col]) {
                    case 1:
                        squareBlocks.addSprite(x, y);
                        break;
                    case 2:
                        roundBlocks.addPoint(x, y);
                        break;
                    case 3:
                        // A code 3 cell registers the same cell rectangle in two collision maps
                        // with tags 1 and 2, and its sprite goes to pieceB.
                        collisionA.recordEntry(x, y, cellW, cellH, 1);
                        collisionB.recordEntry(x, y, cellW, cellH, 2);

                        pieceB.addSprite(x, y);
                        break;
                    case 4:
                        // A code 4 cell registers in collisionC and collisionD with tags 3 and 4,
                        // and its sprite goes to pieceC.
                        collisionC.recordEntry(x, y, cellW, cellH, 3);
                        collisionD.recordEntry(x, y, cellW, cellH, 4);

                        pieceC.addSprite(x, y);
                        break;
                }

                // Each column advances a cell plus xGap; the gap right of the last column is
                // lastXGap and is covered by pathVBorder, not by a cell step.
                x += cellW + xGap;
            }
            y += cellH + yGap;
        }

        // ---- Vertical paths between the columns ----
        int columnX = border;
        for (int col = 0; col < 16; col++) {
            int py = border;
            for (int row = 0; row < 16; row++) {
                pathV.addPoint(columnX, py);
                py += cellH + yGap;
            }
            columnX += cellW + xGap;
        }
        // After the column loop columnX sits at the gap right of column 16, where the pathVBorder
        // strips of width lastXGap are placed down the map.
        int borderY = border;
        for (int row = 0; row < 16; row++) {
            pathVBorder.addPoint(columnX, borderY);
            borderY += cellH + yGap;
        }

        // ---- Horizontal paths between the rows ----
        int rowY = border;
        for (int row = 0; row < 16; row++) {
            int px = firstX;
            for (int col = 0; col < 16; col++) {
                pathH.addPoint(px, rowY);
                px += cellW + xGap;
            }
            rowY += cellH + yGap;
        }
        // After the row loop rowY points at the last row gap; pathHBorder strips start at the left
        // border, each also covering the column gap left of its cell.
        int borderX = border;
        for (int col = 0; col < 16; col++) {
            pathHBorder.addPoint(borderX, rowY);
            borderX += cellW + xGap;
        }
        // After both loops the path corner sits where the last column gap meets the last row gap,
        // and its path was sized lastXGap by lastYGap to fill that corner.
        pathCorner.x = borderX;
        pathCorner.y = rowY;
    }

    /**
     * Spawns an enemy in a slot picked by enemyBag. The next() + 1 result must be 1 to 8; any
     * other value adds nothing.
     */
    public void spawnEnemy(int x, int y, int areaWidth, int areaHeight) {
        // The manager is chosen before adding, so a bag result out of range returns without
        // touching any manager.
        EnemyManager controller;
        switch (enemyBag.next() + 1) {
            case 1: controller = monsters1; break;
            case 2: controller = monsters2; break;
            case 3: controller = monsters3; break;
            case 4: controller = monsters4; break;
            case 5: controller = monsters5; break;
            case 6: controller = monsters6; break;
            case 7: controller = monsters7; break;
            case 8: controller = monsters8; break;
            default: return;
        }
        controller.addEnemy(x, y, areaWidth, areaHeight);
    }

    /**
     * Adds one chalice of the kind chaliceBag picks at the given map position; a bag result
     * outside 0 to 7 adds nothing.
     */
    public void spawnChalice(int x, int y) {
        ItemManager ctrl;
        switch (chaliceBag.next() + 1) {
            case 1: ctrl = energy1; break;
            case 2: ctrl = energy2; break;
            case 3: ctrl = energy3; break;
            case 4: ctrl = energy4; break;
            case 5: ctrl = energy5; break;
            case 6: ctrl = energy6; break;
            case 7: ctrl = energy7; break;
            case 8: ctrl = energy8; break;
            default: return;
        }
        ctrl.addItem(x, y);
    }

    /**
     * Places three spawns in the column gap right of the cell (enemy, coin, enemy) and three in
     * the row gap below it (enemy, chalice, enemy). Rows 0 and 2 of each offset table place the
     * enemies, and row 3 gives the width and height of the area both enemies share.
     */
    public void placeSolidTile(int x, int y) {
        // x and y are the cell's top-left map position; the right-hand spawns are offset from the
        // cell's right edge x + cellW, and the lower ones from its bottom edge y + cellH.
        int[][] rightLayout = Constants.thirdTileLayout;
        int rightAreaWidth = rightLayout[3][0];
        int rightAreaHeight = rightLayout[3][1];
        spawnEnemy(cellW + x + rightLayout[0][0], rightLayout[0][1] + y, rightAreaWidth, rightAreaHeight);
        int coinX = cellW + x;
        // The coin is placed from the gap's left edge with KeyBuilder.centered over gapX, and
        // centred down the cell height. Example: cellH 40 and a coin 20 tall give y + 10.
        coin.addItem(KeyBuilder.centered(gapX, coin.width, 2, coinX), (cellH - coin.height) / 2 + y);
        spawnEnemy(cellW + x + rightLayout[2][0], rightLayout[2][1] + y, rightAreaWidth, rightAreaHeight);

        int[][] belowLayout = Constants.fourthTileLayout;
        int belowAreaWidth = belowLayout[3][0];
        int belowAreaHeight = belowLayout[3][1];
        spawnEnemy(belowLayout[0][0] + x, cellH + y + belowLayout[0][1], belowAreaWidth, belowAreaHeight);
        // energy1's size stands for every chalice kind, since the kind is only picked inside
        // spawnChalice.
        ItemManager chalice = energy1;
        int chaliceX = KeyBuilder.centered(cellW, chalice.width, 2, x);
        int belowY = cellH + y;
        // The chalice is centred in the row gap below the cell: (gapY - height) / 2 below the
        // cell's bottom edge. Example: gapY 16 and a chalice 10 tall give 3 below the edge.
        spawnChalice(chaliceX, (gapY - chalice.height) / 2 + belowY);
        spawnEnemy(x + belowLayout[2][0], y + cellH + belowLayout[2][1], belowAreaWidth, belowAreaHeight);
    }

    /**
     * Places a single chalice in the column gap right of the cell, centred down the cell height;
     * unlike placeSolidTile, no enemy or coin is added.
     */
    public void placeOpenTile(int x, int y) {
        int gapLeft = x + cellW;
        ItemManager chalice = energy1;
        spawnChalice(KeyBuilder.centered(gapX, chalice.width, 2, gapLeft), (cellH - chalice.height) / 2 + y);
    }

    /**
     * Clears attackReady and raises the enemy sound before the switch, so both happen even for an
     * index outside 1 to 8 that hits nothing; with attackReady cleared, later attacks defeat
     * nothing until it is set again.
     */
    public void defeatEnemy(int index) {
        Constants.attackReady = false;
        Constants.playEnemySound = true;
        EnemyManager ctrl;
        switch (index) {
            case 1: ctrl = monsters1; break;
            case 2: ctrl = monsters2; break;
            case 3: ctrl = monsters3; break;
            case 4: ctrl = monsters4; break;
            case 5: ctrl = monsters5; break;
            case 6: ctrl = monsters6; break;
            case 7: ctrl = monsters7; break;
            case 8: ctrl = monsters8; break;
            default: return;
        }
        ctrl.hitEnemy();
    }

    /**
     * Tests one point of the ego against the coins; on a hit it hides the coin at coin.hitIndex,
     * lowers itemCount and raises flags so update plays the coin sound, draws fxCoinBehind and
     * adds coinPoints.
     */
    public boolean collectCoin(int x, int y, boolean checkSpan) {
        boolean coinHit = coin.collides(x, y, egoWalk.width, checkSpan);
        if (coinHit) {
            Constants.coinEffectActive = true;
            Constants.playCoinSound = true;
            // ItemManager.lastHitX and lastHitY are static fields shared by every item manager,
            // read here right after this manager's collides call.
            Constants.coinEffectX = ItemManager.lastHitX;
            Constants.coinEffectY = ItemManager.lastHitY;
            coin.items[coin.hitIndex].visible = false;
            Constants.coinCollected = true;
            coin.itemCount--;
        }
        return coinHit;
    }

    /**
     * Returns true on any touch, even when the copy is not taken, so the caller's second corner is
     * not tested. The copy is taken only when coinsScore has reached copyPrice.
     */
    public boolean collectCopy(int playerX, int playerY, boolean checkSpan) {
        // The ego's width is passed along with the point; checkSpan is handed to collides
        // unchanged.
        boolean touched = egoDigitalCopy.collides(playerX, playerY, egoWalk.width, checkSpan);
        if (!touched) {
            return false;
        }
        // A copy is only taken when enough coins were collected
        if (coinsScore >= copyPrice) {
            Constants.copyEffectActive = true;
            Constants.playCopySound = true;
            Constants.copyEffectX = ItemManager.lastHitX;
            Constants.copyEffectY = ItemManager.lastHitY;
            egoDigitalCopy.items[egoDigitalCopy.hitIndex].visible = false;
            Constants.copyCollected = true;
            egoDigitalCopy.itemCount--;
            return touched;
        }
        return touched;
    }

    /**
     * Stops at the first of the eight enemy managers that reports a touch, so later managers are
     * not tested in that call.
     */
    public boolean touchesEnemy(int x, int y, boolean checkSpan) {
        return monsters1.collides(x, y, egoWalk.width, checkSpan) ||
                monsters2.collides(x, y, egoWalk.width, checkSpan) ||
                monsters3.collides(x, y, egoWalk.width, checkSpan) ||
                monsters4.collides(x, y, egoWalk.width, checkSpan) ||
                monsters5.collides(x, y, egoWalk.width, checkSpan) ||
                monsters6.collides(x, y, egoWalk.width, checkSpan) ||
                monsters7.collides(x, y, egoWalk.width, checkSpan) ||
                monsters8.collides(x, y, egoWalk.width, checkSpan);
    }

    /**
     * Passes the frame time to each manager's checkContact and stops at the first that returns
     * true; update calls it for what it does and ignores the result.
     */
    public boolean checkEnemyContact(int x, int y, double elapsed) {
        return monsters1.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters2.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters3.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters4.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters5.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters6.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters7.checkContact(x, y, egoWalk.width, elapsed) ||
                monsters8.checkContact(x, y, egoWalk.width, elapsed);
    }

    /**
     * energy1 to energy8 are tried in order, and only the first one touched is taken.
     */
    public boolean touchesChalice(int x, int y, boolean checkSpan) {
        if (energy1.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(1);
            return true;
        }
        if (energy2.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(2);
            return true;
        }
        if (energy3.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(3);
            return true;
        }
        if (energy4.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(4);
            return true;
        }
        if (energy5.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(5);
            return true;
        }
        if (energy6.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(6);
            return true;
        }
        if (energy7.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(7);
            return true;
        }
        if (energy8.collides(x, y, egoWalk.width, checkSpan)) {
            takeChalice(8);
            return true;
        }
        return false;
    }

    /**
     * dt is added to the elapsed times compared with frame durations. touchX and touchY anchor the
     * joystick image, and tapX and tapY the cannon's fire sprite. Draw order below sets what
     * overlaps what.
     */
    public void update(double dt, boolean playSound, double dirX, double dirY, int touchX, int touchY, int tapX, int tapY) {
        // Stored first so the sound block near the end uses this frame's setting.
        soundEnabled = playSound;
        // --- Push timer: keeps the push direction while the ego goes on pressing the same way ---
        if (pushStartTime == 0L) {
            // Constants.bounced, set by restorePosition or a round block hit, starts the timer and
            // records the input direction of that moment.
            if (Constants.bounced) {
                pushStartTime = System.currentTimeMillis();
                pushHeld = true;
                lastDirX = dirX;
                lastDirY = dirY;
            }
        } else {
            long elapsed = System.currentTimeMillis() - pushStartTime;
            // Until delayMs has passed since pushStartTime, pushHeld and the recorded direction
            // stay as they are.
            if (elapsed > delayMs) {
                boolean inputMatches = false;

                // Only a recorded direction with a component of exactly 1 or -1 can match; with
                // neither, inputMatches stays false and the push ends. Example: recorded (1, 0)
                // and input (1, 0) match, while input (1, -0.5) does not, because the recorded Y
                // is 0 and the new Y is not.
                if (Math.abs(lastDirX) == 1.0) {
                    if (lastDirX == dirX && ((lastDirY < 0.0 && dirY < 0.0) || (lastDirY > 0.0 && dirY > 0.0) || (lastDirY == 0.0 && dirY == 0.0))) {
                        inputMatches = true;
                    }
                } else if (Math.abs(lastDirY) == 1.0) {
                    if (lastDirY == dirY && ((lastDirX < 0.0 && dirX < 0.0) || (lastDirX > 0.0 && dirX > 0.0) || (lastDirX == 0.0 && dirX == 0.0))) {
                        inputMatches = true;
                    }
                }

                // The timer restarts, keeping pushHeld set, only when the push itself is over, the
                // input still matches, and a block was touched in the last collision test. Any
                // other case clears the timer, and the push override below stops applying.
                if (!Constants.bounced && inputMatches && Constants.blockTouched) {
                    pushStartTime = System.currentTimeMillis();
                } else {
                    pushStartTime = 0L;
                    pushHeld = false;
                }
            }
        }

        // --- Scroll offsets ---
        int offsetX = -background.scrollX;
        int offsetY = -background.scrollY;

        // --- Path grid ---
        pathH.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        pathHBorder.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        pathV.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        pathVBorder.draw(offsetX, offsetY, canvasWidth, canvasHeight);

        // --- Corner piece, drawn when any part of it is on screen ---
        int cornerX = pathCorner.x + offsetX;
        int cornerY;
        boolean cornerVisible = false;
        // Tests the four corners of pathCorner in turn, top-left, top-right, bottom-left and
        // bottom-right; any corner inside the canvas shows the piece.
        if (cornerX >= 0 && cornerX < canvasWidth && (cornerY = pathCorner.y + offsetY) >= 0 && cornerY < canvasHeight) {
            cornerVisible = true;
        } else {
            int cornerRight = pathCorner.width + cornerX;
            int borderTopCheck;
            if (cornerRight >= 0 && cornerRight < canvasWidth && (borderTopCheck = pathCorner.y + offsetY) >= 0 && borderTopCheck < canvasHeight) {
                cornerVisible = true;
            } else {
                int borderBottomCheck;
                if (cornerX >= 0 && cornerX < canvasWidth && (borderBottomCheck = pathCorner.y + offsetY + pathCorner.height) >= 0 && borderBottomCheck < canvasHeight) {
                    cornerVisible = true;
                } else {
                    int borderRightBottomCheck;
                    if (cornerRight >= 0 && cornerRight < canvasWidth && (borderRightBottomCheck = pathCorner.y + offsetY + pathCorner.height) >= 0 && borderRightBottomCheck < canvasHeight) {
                        cornerVisible = true;
                    } else {
                        // With no corner inside, the piece is still shown when one bracket fails;
                        // each bracket fails when the piece spans the canvas on one axis while an
                        // edge lies inside it on the other.
                        int borderTopBottomCheck = pathCorner.y + offsetY;
                        if ((borderTopBottomCheck >= 0 || borderTopBottomCheck + pathCorner.height < canvasHeight || cornerRight < 0 || cornerRight >= canvasWidth)
                                && (borderTopBottomCheck >= 0 || borderTopBottomCheck + pathCorner.height < canvasHeight || cornerX < 0 || cornerX >= canvasWidth)
                                && (borderTopBottomCheck >= 0 || borderTopBottomCheck + pathCorner.height < canvasHeight || cornerX < 0 || cornerRight >= canvasWidth)
                                && (cornerX >= 0 || cornerRight < canvasWidth || borderTopBottomCheck < 0 || borderTopBottomCheck + pathCorner.height >= canvasHeight)) {
                            cornerVisible = false;
                        } else {
                            cornerVisible = true;
                        }
                    }
                }
            }
        }
        if (cornerVisible) {
            Background path = pathCorner.path;
            // cornerY is only assigned when the first test reaches it, so the screen y is
            // recomputed here from pathCorner.y and offsetY.
            path.owner.canvas.drawBitmap(path.background, cornerX, pathCorner.y + offsetY, null);
        }

        // --- Sprite layers ---
        squareBlocks.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        roundBlocks.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        pieceB.draw(offsetX, offsetY, canvasWidth, canvasHeight);
        pieceC.draw(offsetX, offsetY, canvasWidth, canvasHeight);

        // --- Border decorations ---
        // Left border
        if (borderLayout.borderWidth + offsetX >= 0) {
            int bx = offsetX;
            int by = offsetY;
            int count = borderLayout.rows;
            for (int idx = 0; idx < count; idx++) {
                // A tile is drawn when its top or its bottom edge lies within the canvas height.
                if ((by >= 0 && by < canvasHeight) || (by + borderLayout.tileHeight >= 0 && by + borderLayout.tileHeight < canvasHeight)) {
                    borderLayout.screen.borderVerticalLeft.draw(bx, by);
                }
                by += borderLayout.tileHeight;
            }
        }
        // Right border
        if (offsetX + borderLayout.width - borderLayout.borderWidth <= canvasWidth) {
            // The right strip starts borderWidth left of the map's right edge.
            int rightX = borderLayout.width - borderLayout.borderWidth + offsetX;
            int by = offsetY;
            int count = borderLayout.rows;
            for (int idx = 0; idx < count; idx++) {
                if ((by >= 0 && by < canvasHeight) || (by + borderLayout.tileHeight >= 0 && by + borderLayout.tileHeight < canvasHeight)) {
                    borderLayout.screen.borderVerticalRight.draw(rightX, by);
                }
                by += borderLayout.tileHeight;
            }
        }
        // Top border
        if (borderLayout.borderHeight + offsetY >= 0) {
            // Top row tiles start after the left border and step by tileWidth; after the loop bx
            // points past the last tile, where the shadow piece goes.
            int bx = borderLayout.borderWidth + offsetX;
            int by = offsetY;
            int count = borderLayout.columns;
            for (int idx = 0; idx < count; idx++) {
                if ((bx >= 0 && bx < canvasWidth) || (bx + borderLayout.tileWidth >= 0 && bx + borderLayout.tileWidth < canvasWidth)) {
                    borderLayout.screen.borderTopHorizontal.draw(bx, by);
                }
                bx += borderLayout.tileWidth;
            }
            if ((bx >= 0 && bx < canvasWidth) || (bx + borderLayout.cornerWidth >= 0 && bx + borderLayout.cornerWidth < canvasWidth)) {
                borderLayout.screen.borderTopHorizontalShadow.draw(bx, by);
            }
        }
        // Bottom border
        if (offsetY + borderLayout.height - borderLayout.borderHeight <= canvasHeight) {
            // The bottom row runs like the top row, starting borderHeight above the map's bottom
            // edge.
            int bx = borderLayout.borderWidth + offsetX;
            int by = borderLayout.height - borderLayout.borderHeight + offsetY;
            int count = borderLayout.columns;
            for (int idx = 0; idx < count; idx++) {
                if ((bx >= 0 && bx < canvasWidth) || (bx + borderLayout.tileWidth >= 0 && bx + borderLayout.tileWidth < canvasWidth)) {
                    borderLayout.screen.borderBottomHorizontal.draw(bx, by);
                }
                bx += borderLayout.tileWidth;
            }
            if ((bx >= 0 && bx < canvasWidth) || (bx + borderLayout.cornerWidth >= 0 && bx + borderLayout.cornerWidth < canvasWidth)) {
                borderLayout.screen.borderBottomHorizontalShadow.draw(bx, by);
            }
        }

        // --- Item rendering ---
        int offsetXC = -background.scrollX;
        int offsetYC = -background.scrollY;
        energy1.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy2.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy3.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy4.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy5.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy6.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy7.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        energy8.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        coin.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        egoDigitalCopy.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        arrowLeft.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        arrowRight.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        arrowUp.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);
        arrowDown.draw(dt, offsetXC, offsetYC, canvasWidth, canvasHeight);

        // Enemy contact checks at the two bottom corners of the ego (result ignored)
        int ecPlayerX;
        // Map position of the ego: on a scrolling axis the ego stays at its screen centre, so
        // scroll plus centre gives its map position; on a locked axis it is scroll plus posX or
        // posY. The check methods below use the same rule.
        if (!Constants.cameraLockedX) {
            ecPlayerX = background.scrollX + egoWalk.centerX;
        } else {
            ecPlayerX = background.scrollX + egoWalk.posX;
        }
        int ecPlayerY;
        if (!Constants.cameraLockedY) {
            ecPlayerY = background.scrollY + egoWalk.centerY;
        } else {
            ecPlayerY = background.scrollY + egoWalk.posY;
        }
        // The bottom-left foot is tested first and the bottom-right only when that one missed.
        if (!checkEnemyContact(ecPlayerX, egoWalk.height + ecPlayerY, dt)) {
            checkEnemyContact(ecPlayerX + egoWalk.width, ecPlayerY + egoWalk.height, dt);
        }

        // Enemy managers
        int scrollNegX = -background.scrollX;
        int scrollNegY = -background.scrollY;
        int spriteW = egoWalk.width;
        int spriteH = egoWalk.height;

        int egoMapX = background.scrollX + (!Constants.cameraLockedX ? egoWalk.centerX : egoWalk.posX);
        int egoMapY = background.scrollY + (!Constants.cameraLockedY ? egoWalk.centerY : egoWalk.posY);

        // Each manager gets the screen shift, the canvas size, the ego's map position and the
        // ego's size.
        monsters1.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters2.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters3.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters4.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters5.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters6.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters7.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);
        monsters8.updateAndDraw(dt, scrollNegX, scrollNegY, canvasWidth, canvasHeight, egoMapX, egoMapY, spriteW, spriteH);

        // --- Effects ---
        if (Constants.lightningBehindActive) {
            fxLightningBehind.draw(dt,
                    -background.scrollX + Constants.lightningBehindX + lightningFxOffsetX,
                    -background.scrollY + Constants.lightningBehindY + lightningFxOffsetY);
        }
        if (Constants.defeatedBehindActive) {
            fxDefeatedBehind.draw(dt,
                    -background.scrollX + Constants.defeatedBehindX + defeatedFxOffsetX,
                    -background.scrollY + Constants.defeatedBehindY + defeatedFxOffsetY);
        }
        if (Constants.energyActive) {
            fxEnergyBehind.draw(dt,
                    -background.scrollX + Constants.energyX + energyFxOffsetX,
                    -background.scrollY + Constants.energyY + energyFxOffsetY);
        }
        if (Constants.coinEffectActive) {
            fxCoinBehind.draw(dt,
                    -background.scrollX + Constants.coinEffectX + coinFxOffsetX,
                    -background.scrollY + Constants.coinEffectY + coinFxOffsetY);
        }
        if (Constants.copyEffectActive) {
            fxDigitalCopyBehind.draw(dt,
                    -background.scrollX + Constants.copyEffectX + copyFxOffsetX,
                    -background.scrollY + Constants.copyEffectY + copyFxOffsetY);
        }
        // Attacked effects follow the ego on screen, so they use posX and posY with no scroll
        // term.
        if (Constants.attackedBehindActive) {
            fxEgoAttackedBehind.draw(dt,
                    egoWalk.posX + attackedFxOffsetX,
                    egoWalk.posY + attackedFxOffsetY);
        }

        // --- While pushed, the push direction replaces the input direction ---
        if (pushHeld || Constants.bounced) {
            dirX = Constants.bounceX;
            dirY = Constants.bounceY;
        }

        // A hidden ego skips all movement, collision and item checks for this frame.
        if (!Constants.egoHidden) {
            // Fighting takes priority over walking, and with no active touch the ego idles in the
            // wait animation.
            if (Constants.fighting) {
                egoFight.animate(dt, egoWalk.posX, egoWalk.posY, dirX, dirY);
                int fightX;
                if (!Constants.cameraLockedX) {
                    fightX = egoWalk.centerX + background.scrollX;
                } else {
                    fightX = egoWalk.posX + background.scrollX;
                }
                int fightY;
                if (!Constants.cameraLockedY) {
                    fightY = egoWalk.centerY + background.scrollY;
                } else {
                    fightY = egoWalk.posY + background.scrollY;
                }
                // Tries the bottom-left foot first and the bottom-right only on a miss; either hit
                // calls showLightning with the feet's y.
                if (!attackEnemy(fightX, fightY + egoWalk.height, dirX, dirY)) {
                    if (attackEnemy(egoWalk.width + fightX, fightY + egoWalk.height, dirX, dirY)) {
                        showLightning(fightY + egoWalk.height);
                    }
                } else {
                    showLightning(fightY + egoWalk.height);
                }
            } else if (!Constants.touchActive) {
                egoWait.animate(dt, egoWalk.posX, egoWalk.posY, dirX, dirY);
            } else {
                // The camera scrolls only when at least one axis is unlocked; a locked axis moves
                // the ego further down, and with one axis of each both run in the same frame.
                if (!Constants.cameraLockedX || !Constants.cameraLockedY) {
                    // Scroll the background in the walking direction
                    BackgroundLayer bg = background;
                    // Both timers advance every frame, and each axis steps only once its elapsed
                    // time reaches its interval.
                    double elapsedX = bg.elapsedX += dt;
                    bg.elapsedY += dt;
                    // A new direction drops the sub-pixel step built up for the old one, so
                    // partial pixels do not carry over.
                    if (bg.dirX != dirX || bg.dirY != dirY) {
                        bg.subX = 0.0;
                        bg.subY = 0.0;
                        bg.dirX = dirX;
                        bg.dirY = dirY;
                    }
                    if (!Constants.cameraLockedX) {
                        if (elapsedX >= bg.intervalX) {
                            bg.previousScrollX = bg.scrollX;
                            // This test equals |dirX| >= |dirY|, so X leads on a tie. The leading
                            // axis moves its full step each interval. The other axis adds each
                            // step onto subX and resets it once the rounded move reaches a pixel.
                            // Example: with a step of 1.0 and dirX 0.4, round(0.4) = 0 gives no
                            // move; next interval subX is 2.0, round(0.8) = 1 moves one pixel, and
                            // subX drops to 0.
                            if (Math.abs(bg.dirX) > Math.abs(bg.dirY) || !(Math.abs(bg.dirX) < Math.abs(bg.dirY))) {
                                double step = bg.subX = bg.speedX / bg.timeUnit * bg.elapsedX;
                                bg.scrollX = MathKt.roundToInt(step * bg.dirX) + bg.scrollX;
                            } else {
                                double step = bg.subX = bg.speedX / bg.timeUnit * bg.elapsedX + bg.subX;
                                bg.scrollX = MathKt.roundToInt(step * bg.dirX) + bg.scrollX;
                                if (Math.abs(MathKt.roundToInt(bg.subX * bg.dirX)) >= 1) {
                                    bg.subX = 0.0;
                                }
                            }
                            bg.elapsedX = 0.0;
                            bg.clampScroll();
                        }
                    } else {
                        // A locked X axis keeps its timer at 0, so the first step after unlocking
                        // does not build on time spent locked.
                        bg.elapsedX = 0.0;
                    }
                    if (!Constants.cameraLockedY) {
                        if (bg.elapsedY >= bg.intervalY) {
                            bg.previousScrollY = bg.scrollY;
                            // Y mirrors X: it follows and carries subY only when |dirX| is larger,
                            // and leads otherwise, so on a tie both axes move their full step.
                            if (Math.abs(bg.dirX) > Math.abs(bg.dirY)) {
                                double step = bg.subY = bg.speedY / bg.timeUnit * bg.elapsedY + bg.subY;
                                bg.scrollY = MathKt.roundToInt(step * bg.dirY) + bg.scrollY;
                                if (Math.abs(MathKt.roundToInt(bg.subY * bg.dirY)) >= 1) {
                                    bg.subY = 0.0;
                                }
                            } else {
                                double step = bg.subY = bg.speedY / bg.timeUnit * bg.elapsedY;
                                bg.scrollY = MathKt.roundToInt(step * bg.dirY) + bg.scrollY;
                            }
                            bg.elapsedY = 0.0;
                            bg.clampScroll();
                        }
                    } else {
                        bg.elapsedY = 0.0;
                    }
                    // After scrolling, blockScroll tests the new position against blocks and
                    // undoes the scroll on unlocked axes when a corner is blocked.
                    blockScroll(dirX, dirY);
                }
                if (Constants.cameraLockedX || Constants.cameraLockedY) {
                    // blockEgo then tests the ego's new position on locked axes and undoes that
                    // move when a corner is blocked.
                    egoWalk.move(dt, dirX, dirY);
                    blockEgo(dirX, dirY);
                }
                // An enemy touch calls restorePosition, which undoes this frame's step and sets
                // bounced, so the ego shows its wait animation instead of walking.
                boolean canWalk = !checkEnemies();
                // chaliceTouched is only raised here; update never clears it, and restart does.
                if (checkChalices()) {
                    Constants.chaliceTouched = true;
                }
                // Coins and copies are tested on every walking frame, even one where an enemy
                // stopped the ego.
                checkCoins();
                checkCopies();
                if (!canWalk) {
                    // Stopped by an enemy
                    egoWait.animate(dt, egoWalk.posX, egoWalk.posY, dirX, dirY);
                } else {
                    // The push override is applied again, since checkCollision in blockScroll or
                    // blockEgo may have set bounced and a new direction after the override above.
                    if (pushHeld || Constants.bounced) {
                        dirX = Constants.bounceX;
                        dirY = Constants.bounceY;
                    }
                    egoWalk.walk(dt, dirX, dirY);
                }
            }
        }

        // --- Game over effect ---
        if (Constants.gameOverEffectActive) {
            EffectState gameOver = fxGameOver;
            gameOver.elapsed += dt;
            // The frame is drawn before stepping, so the first tick shows stepIndex 0. Example:
            // with a stepInterval of 100, an elapsed time of 130 moves to the next frame and keeps
            // 30.
            gameOver.effect.drawFrame(gameOver.stepIndex, egoWalk.posX, egoWalk.posY);
            double frameElapsed = gameOver.elapsed;
            double frameDuration = gameOver.stepInterval;
            // At most one frame advances per tick; the remainder carries into the next frame.
            // remaining counts the passes left, and the effect stops when it reaches 0.
            if (frameElapsed > frameDuration) {
                int nextFrame = ++gameOver.stepIndex;
                gameOver.elapsed = frameElapsed - frameDuration;
                if (nextFrame == gameOver.maxSteps) {
                    gameOver.remaining--;
                    gameOver.stepIndex = 0;
                }
                if (gameOver.remaining == 0) {
                    gameOver.stop();
                }
            }
        }

        // --- Secondary effects ---
        if (Constants.lightningFrontActive) {
            fxLightningFront.draw(dt,
                    -background.scrollX + Constants.lightningFrontX + lightningFxOffsetX,
                    -background.scrollY + Constants.lightningFrontY + lightningFxOffsetY);
        }
        if (Constants.defeatedFrontActive) {
            fxDefeatedFront.draw(dt,
                    -background.scrollX + Constants.defeatedFrontX + defeatedFxOffsetX,
                    -background.scrollY + Constants.defeatedFrontY + defeatedFxOffsetY);
        }
        if (Constants.attackedFrontActive) {
            fxEgoAttackedFront.draw(dt, egoWalk.posX + attackedFxOffsetX, egoWalk.posY + attackedFxOffsetY);
        }

        // --- Sound triggers ---
        if (Constants.playEnemySound) { Constants.playEnemySound = false; if (soundEnabled) sound.playSound(1); }
        if (Constants.playChaliceSound) { Constants.playChaliceSound = false; if (soundEnabled) sound.playSound(2); }
        if (Constants.playCoinSound) { Constants.playCoinSound = false; if (soundEnabled) sound.playSound(3); }
        if (Constants.playCopySound) { Constants.playCopySound = false; if (soundEnabled) sound.playSound(4); }
        if (Constants.playGameOverSound) { Constants.playGameOverSound = false; if (soundEnabled) sound.playSound(5); }

        // --- Stat state changes ---
        if (Constants.enemyDefeated) {
            // Each score flag is cleared before scoring, and updateStats then pushes the new
            // totals to the slot pool and the panel.
            Constants.enemyDefeated = false;
            enemyScore += enemyPoints;
            updateStats();
        }
        if (Constants.coinCollected) {
            Constants.coinCollected = false;
            coinsScore += coinPoints;
            updateStats();
        }
        // A copy costs copyPrice from the coin balance and adds one digital copy. Example with the
        // defaults: coins add 1000 each and a copy costs 5000, so five coins buy one copy. coinsScore
        // cannot go below 0 here, since the copy is only taken at coinsScore >= copyPrice.
        if (Constants.copyCollected) {
            Constants.copyCollected = false;
            coinsScore -= copyPrice;
            digitalCopyScore++;
            updateStats();
        }

        // --- HUD drawing ---
        if (Constants.gestureStarted) {
            // The joystick image follows the touch point while a gesture is in progress.
            joystickLayout.joystick.draw(touchX + joystickLayout.offsetX, touchY + joystickLayout.offsetY);
        }

        if (Constants.tapPending) {
            cannon.elapsed += dt;
            // The fire sprite plays through frameCount frames at the tap point; on the last frame
            // it resets to frame 0 with no elapsed time and clears tapPending.
            cannon.fireSprite.drawFrame(cannon.frame, tapX + cannon.offsetX, tapY + cannon.offsetY);
            double cannonElapsed = cannon.elapsed;
            double cannonDuration = cannon.interval;
            if (cannonElapsed > cannonDuration) {
                if (++cannon.frame == cannon.frameCount) {
                    cannon.elapsed = 0.0;
                    cannon.frame = 0;
                    Constants.tapPending = false;
                } else {
                    // Between frames the time past the interval carries into the next frame.
                    cannon.elapsed = cannonElapsed - cannonDuration;
                }
            }
        }

        // Score panel - draw all stats
        ScorePanel panel = hudPanel;
        // The panel draws from its own score fields, not this board's fields.
        panel.coinSprite.draw();
        panel.coinDigits.drawNumber(panel.coinsScore);
        panel.enemySprite.draw();
        panel.enemyDigits.drawNumber(panel.enemyScore);
        panel.digitalCopySprite.draw();
        DigitDrawer digits = panel.copyDigits;
        int copies = panel.digitalCopyScore;
        int target = panel.digitalCopyHighscore;
        // digitIndex counts digit positions drawn on this line; setting it to 0 starts the copies
        // line at originX.
        digits.digitIndex = 0;
        // A count of 0 or less prints a single 0, a count below 10 prints one digit, and larger
        // counts go through drawDigits.
        if (copies <= 0) {
            digits.drawDigit(0);
        } else if (copies < 10) {
            digits.drawDigit(copies);
        } else {
            digits.drawDigits(copies);
        }
        // Separator between the two numbers
        DigitSprites separator = digits.digitSheet;
        // Example: originX 10, digitWidth 12, spacing 2 and digitIndex 2 put the separator at 10 + 24
        // + 4 = 38.
        int separatorX = digits.spacing * digits.digitIndex + (digits.digitWidth * digits.digitIndex + digits.originX);
        separator.owner.canvas.drawBitmap(separator.slashBitmap, separatorX, digits.originY, null);
        // The slash takes one digit position, so the highscore starts right after it.
        digits.digitIndex++;
        if (target <= 0) {
            digits.drawDigit(0);
        } else if (target < 10) {
            digits.drawDigit(target);
        } else {
            digits.drawDigits(target);
        }

        // --- Pause and analyser buttons ---
        pauseButton.draw();
        analyzerButton.draw();
    }

    /**
     * Undoes the last step on every axis and sets bounced with a zero direction. The push override
     * in update then holds the ego still, and the push timer starts on the next tick.
     */
    public void restorePosition() {
        if (!Constants.cameraLockedX) {
            background.scrollX = background.previousScrollX;
        } else {
            egoWalk.posX = egoWalk.previousX;
        }
        if (!Constants.cameraLockedY) {
            background.scrollY = background.previousScrollY;
        } else {
            egoWalk.posY = egoWalk.previousY;
        }
        // Clearing touchActive makes update show the wait animation on the next frame instead of
        // walking.
        Constants.touchActive = false;
        Constants.bounceX = 0.0;
        Constants.bounceY = 0.0;
        Constants.bounced = true;
    }

    /**
     * Tests the bottom-left foot with checkSpan true, then the bottom-right foot with false only
     * on a miss; checkCopies, checkEnemies and checkChalices use the same scheme.
     */
    public boolean checkCoins() {
        int baseX = background.scrollX + (Constants.cameraLockedX ? egoWalk.posX : egoWalk.centerX);
        int baseY = background.scrollY + (Constants.cameraLockedY ? egoWalk.posY : egoWalk.centerY);

        boolean found = collectCoin(baseX, egoWalk.height + baseY, true);
        if (!found) {
            found = collectCoin(baseX + egoWalk.width, baseY + egoWalk.height, false);
        }
        return found;
    }

    /**
     * A touch on the first foot ends the test even when the copy was too expensive, since
     * collectCopy reports the touch.
     */
    public boolean checkCopies() {
        int baseX = background.scrollX + (Constants.cameraLockedX ? egoWalk.posX : egoWalk.centerX);
        int baseY = background.scrollY + (Constants.cameraLockedY ? egoWalk.posY : egoWalk.centerY);

        boolean found = collectCopy(baseX, egoWalk.height + baseY, true);
        if (!found) {
            found = collectCopy(baseX + egoWalk.width, baseY + egoWalk.height, false);
        }
        return found;
    }

    /**
     * Undoes the ego's own move, only on locked axes, when either tested corner is blocked.
     * Previous positions come from previousX and previousY on a locked axis, and from
     * previousScrollX and previousScrollY otherwise.
     */
    public void blockEgo(double dx, double dy) {
        int currentX;
        int previousX;
        if (Constants.cameraLockedX) {
            currentX = egoWalk.posX + background.scrollX;
            previousX = background.scrollX + egoWalk.previousX;
        } else {
            currentX = background.scrollX + egoWalk.centerX;
            previousX = background.previousScrollX + egoWalk.centerX;
        }

        int currentY;
        int previousY;
        if (Constants.cameraLockedY) {
            currentY = egoWalk.posY + background.scrollY;
            previousY = background.scrollY + egoWalk.previousY;
        } else {
            currentY = background.scrollY + egoWalk.centerY;
            previousY = background.previousScrollY + egoWalk.centerY;
        }

        if (dy == -1.0) {
            // Moving up: check both bottom corners, raised by the inset
            if (!checkCollision(currentX, currentY + egoWalk.height - Constants.upwardInset, dx, dy, previousX, previousY + egoWalk.height - Constants.upwardInset, 4)) {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height - Constants.upwardInset, dx, dy, previousX + egoWalk.width, previousY + egoWalk.height - Constants.upwardInset, 3)) {
                    return;
                }
            }
        } else if (dy == 1.0) {
            // Moving down: check both bottom corners
            if (!checkCollision(currentX, currentY + egoWalk.height, dx, dy, previousX, previousY + egoWalk.height, 1)) {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height, dx, dy, previousX + egoWalk.width, previousY + egoWalk.height, 2)) {
                    return;
                }
            }
        } else if (dx == -1.0) {
            // Moving left: check the bottom left corner
            if (dy < 0.0) {
                if (!checkCollision(currentX, currentY + egoWalk.height - Constants.upwardInset, dx, dy, previousX, previousY + egoWalk.height - Constants.upwardInset, 5)) {
                    return;
                }
            } else {
                if (!checkCollision(currentX, currentY + egoWalk.height, dx, dy, previousX, previousY + egoWalk.height, 5)) {
                    return;
                }
            }
        } else {
            // Moving right: check the bottom right corner
            if (dy < 0.0) {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height - Constants.upwardInset, dx, dy, previousX + egoWalk.width, previousY + egoWalk.height - Constants.upwardInset, 6)) {
                    return;
                }
            } else {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height, dx, dy, previousX + egoWalk.width, previousY + egoWalk.height, 6)) {
                    return;
                }
            }
        }

        // Reached only when a tested corner is blocked; every clear case returns before it.
        restoreEgo();
    }

    /**
     * Undoes only the scroll on unlocked axes; restoreEgo does the same for the ego on locked
     * axes, and restorePosition does both.
     */
    public void restoreScroll() {
        // Reset camera-driven scroll positions
        if (!Constants.cameraLockedX) {
            background.scrollX = background.previousScrollX;
        }
        if (!Constants.cameraLockedY) {
            background.scrollY = background.previousScrollY;
        }
    }

    /**
     * Undoes only the ego's own position on locked axes, leaving the scroll as it is.
     */
    public void restoreEgo() {
        // Reset player-driven position offsets
        if (Constants.cameraLockedX) {
            egoWalk.posX = egoWalk.previousX;
        }
        if (Constants.cameraLockedY) {
            egoWalk.posY = egoWalk.previousY;
        }
    }

    /**
     * While a defeat effect plays, attacks are held: attackReady is cleared, any lightning is
     * stopped and no enemy is tested. Otherwise the eight managers are tried in order, and the
     * first whose moveAndCollide reports contact returns true, being defeated only when
     * attackReady is set.
     */
    public boolean attackEnemy(int x, int y, double nextDirX, double nextDirY) {
        if (Constants.defeatedBehindActive || Constants.defeatedFrontActive) {
            Constants.attackReady = false;
            if (Constants.lightningFrontActive) {
                fxLightningFront.stop();
            }
            if (Constants.lightningBehindActive) {
                fxLightningBehind.stop();
            }
            return false;
        }

        // The array order must match defeatEnemy's switch, since idx + 1 is passed as the index.
        EnemyManager[] controllers = {monsters1, monsters2, monsters3, monsters4, monsters5, monsters6, monsters7, monsters8};

        for (int idx = 0; idx < controllers.length; idx++) {
            if (controllers[idx].moveAndCollide(x, y,
                    egoWalk.width, egoWalk.height, nextDirX, nextDirY)) {
                if (Constants.attackReady) {
                    defeatEnemy(idx + 1);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A touch calls restorePosition, so a true result also means this frame's step was undone and
     * bounced is set.
     */
    public boolean checkEnemies() {
        int baseX = background.scrollX + (Constants.cameraLockedX ? egoWalk.posX : egoWalk.centerX);
        int baseY = background.scrollY + (Constants.cameraLockedY ? egoWalk.posY : egoWalk.centerY);

        boolean found = touchesEnemy(baseX, egoWalk.height + baseY, true);
        if (!found) {
            found = touchesEnemy(baseX + egoWalk.width, baseY + egoWalk.height, false);
        }
        if (found) {
            restorePosition();
            return true;
        }
        return false;
    }

    /**
     * touchesChalice already takes the chalice it touches, so a true result means one was
     * collected.
     */
    public boolean checkChalices() {
        int baseX = background.scrollX + (Constants.cameraLockedX ? egoWalk.posX : egoWalk.centerX);
        int baseY = background.scrollY + (Constants.cameraLockedY ? egoWalk.posY : egoWalk.centerY);

        boolean found = touchesChalice(baseX, egoWalk.height + baseY, true);
        if (!found) {
            found = touchesChalice(baseX + egoWalk.width, baseY + egoWalk.height, false);
        }
        return found;
    }

    /**
     * Uses the same corner tests as blockEgo but undoes the scroll on unlocked axes; there the
     * previous position comes from previousScrollX and previousScrollY, so a blocked corner
     * returns the camera to where its last step began.
     */
    public void blockScroll(double dirX, double dirY) {
        int currentX;
        int previousX;
        if (!Constants.cameraLockedX) {
            currentX = background.scrollX + egoWalk.centerX;
            previousX = background.previousScrollX + egoWalk.centerX;
        } else {
            currentX = egoWalk.posX + background.scrollX;
            previousX = background.scrollX + egoWalk.previousX;
        }

        int currentY;
        int previousY;
        if (!Constants.cameraLockedY) {
            currentY = background.scrollY + egoWalk.centerY;
            previousY = background.previousScrollY + egoWalk.centerY;
        } else {
            currentY = egoWalk.posY + background.scrollY;
            previousY = background.scrollY + egoWalk.previousY;
        }

        if (dirY == -1.0) {
            // Heading up
            if (!checkCollision(currentX, currentY + egoWalk.height - Constants.upwardInset, dirX, dirY, previousX, previousY + egoWalk.height - Constants.upwardInset, 4)) {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height - Constants.upwardInset, dirX, dirY, previousX + egoWalk.width, previousY + egoWalk.height - Constants.upwardInset, 3)) {
                    return;
                }
            }
        } else if (dirY == 1.0) {
            // Heading down
            if (!checkCollision(currentX, currentY + egoWalk.height, dirX, dirY, previousX, previousY + egoWalk.height, 1)) {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height, dirX, dirY, previousX + egoWalk.width, previousY + egoWalk.height, 2)) {
                    return;
                }
            }
        } else if (dirX == -1.0) {
            // Heading left
            if (dirY < 0.0) {
                // Moving up-left
                if (!checkCollision(currentX, currentY + egoWalk.height - Constants.upwardInset, dirX, dirY, previousX, previousY + egoWalk.height - Constants.upwardInset, 5)) {
                    return;
                }
            } else {
                if (!checkCollision(currentX, currentY + egoWalk.height, dirX, dirY, previousX, previousY + egoWalk.height, 5)) {
                    return;
                }
            }
        } else {
            // Heading right
            if (dirY < 0.0) {
                // Moving up-right
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height - Constants.upwardInset, dirX, dirY, previousX + egoWalk.width, previousY + egoWalk.height - Constants.upwardInset, 6)) {
                    return;
                }
            } else {
                if (!checkCollision(currentX + egoWalk.width, currentY + egoWalk.height, dirX, dirY, previousX + egoWalk.width, previousY + egoWalk.height, 6)) {
                    return;
                }
            }
        }

        restoreScroll();
    }

    /**
     * Tests in a fixed order, square blocks, round blocks, then collisionA to collisionD, and
     * returns true at the first group that blocks. blockTouched is reset on entry, so after a call
     * it tells whether this point hit a square or round block, and the push timer in update reads
     * the last value.
     */
    public boolean checkCollision(int x, int y, double dirX, double dirY, int previousX, int previousY, int side) {
        Constants.blockTouched = false;

        // Square blocks get pushed
        SpriteLayer blockLayer = squareBlocks;
        int blockCount = blockLayer.count;
        boolean hitBlock = false;
        // Every overlapping square block gets setDirection, not only the first, before the result
        // is returned.
        for (int idx = 0; idx < blockCount; idx++) {
            CollisionCell block = blockLayer.sprites[idx];
            if (x >= block.leftOffset && x < block.leftOffset + block.width && y >= block.topOffset && y < block.topOffset + block.height) {
                Constants.blockTouched = true;
                block.setDirection(previousX, previousY, dirX, dirY);
                hitBlock = true;
            }
        }
        if (hitBlock) {
            return true;
        }

        // Round blocks push the ego aside
        PathRenderer roundLayer = roundBlocks;
        int roundCount = roundLayer.spriteCount;
        boolean hitRound = false;
        for (int idx = 0; idx < roundCount; idx++) {
            Cell round = ((Cell[]) roundLayer.cells)[idx];
            if (x >= round.x && x < round.x + round.width && y >= round.y && y < round.y + round.height) {
                Constants.blockTouched = true;
                // blockTouched is already set for any point inside the block's box, even one
                // outside the radius tested next.
                int distY = Math.abs(round.centerY - y);
                double distX = Math.abs(round.centerX - x);
                // The distance is cut to an int before comparing with the radius. Example: centre
                // (120, 120) and point (130, 125) give sqrt(100 + 25) = 11.18, which counts as 11.
                if ((int) Math.sqrt(distX * distX + distY * distY) <= round.radius) {
                    // A vertical move is deflected sideways and a horizontal move up or down,
                    // toward the half of the block the point is in. A point exactly on the centre
                    // line goes left or up. For example, x 100 and width 40 split at 120, and x =
                    // 120 pushes left. With neither component a unit value, bounced is set but the
                    // previous bounce direction stays.
                    if (dirY != -1.0 && dirY != 1.0) {
                        if (dirX == -1.0 || dirX == 1.0) {
                            if (y <= round.height / 2 + round.y) {
                                Constants.bounceX = 0.0;
                                Constants.bounceY = -1.0;
                            } else {
                                Constants.bounceX = 0.0;
                                Constants.bounceY = 1.0;
                            }
                        }
                    } else {
                        if (x <= round.width / 2 + round.x) {
                            Constants.bounceX = -1.0;
                        } else {
                            Constants.bounceX = 1.0;
                        }
                        Constants.bounceY = 0.0;
                    }
                    Constants.bounced = true;
                    hitRound = true;
                }
            }
        }
        if (hitRound) {
            return true;
        }

        if (collisionA.blocksMove(x, y, dirX, dirY, previousX, previousY, egoWalk.width, side)) {
            return true;
        }
        if (collisionB.blocksMove(x, y, dirX, dirY, previousX, previousY, egoWalk.width, side)) {
            return true;
        }
        // collisionD is asked only when collisionC does not block, so the result is true when
        // either blocks.
        return !collisionC.blocksMove(x, y, dirX, dirY, previousX, previousY, egoWalk.width, side)
                ? collisionD.blocksMove(x, y, dirX, dirY, previousX, previousY, egoWalk.width, side) : true;
    }

    /**
     * Only an enemy hit with sLastEnemyType 5 shows lightning. fxLightningBehind is drawn before
     * the ego and fxLightningFront after it. A foot at or above the enemy's y therefore puts the
     * flash in front of the ego, and a lower foot puts it behind.
     */
    public void showLightning(int footY) {
        // sLastHitEnemy and sLastEnemyType are static fields read right after attackEnemy's hit.
        if (footY <= EnemyManager.sLastHitEnemy.mMoveY) {
            if (EnemyManager.sLastEnemyType == 5) {
                Constants.lightningFrontActive = true;
                Constants.lightningFrontX = EnemyManager.sLastHitEnemy.mMoveX;
                Constants.lightningFrontY = EnemyManager.sLastHitEnemy.mMoveY;
            }
        } else if (EnemyManager.sLastEnemyType == 5) {
            Constants.lightningBehindActive = true;
            Constants.lightningBehindX = EnemyManager.sLastHitEnemy.mMoveX;
            Constants.lightningBehindY = EnemyManager.sLastHitEnemy.mMoveY;
        }
    }

    /**
     * Raises the energy effect and chalice sound at the last hit position before the switch, so an
     * index outside 1 to 8 still shows the effect while collecting nothing.
     */
    public void takeChalice(int kind) {
        Constants.energyActive = true;
        Constants.playChaliceSound = true;
        Constants.energyX = ItemManager.lastHitX;
        Constants.energyY = ItemManager.lastHitY;
        ItemManager chalice;
        switch (kind) {
            case 1: chalice = energy1; break;
            case 2: chalice = energy2; break;
            case 3: chalice = energy3; break;
            case 4: chalice = energy4; break;
            case 5: chalice = energy5; break;
            case 6: chalice = energy6; break;
            case 7: chalice = energy7; break;
            case 8: chalice = energy8; break;
            default: return;
        }
        chalice.collect();
    }

    /** Reset all entities, items, effects, and game state to initial values */
    public void restart() {
        // Reset screen scroll to origin
        BackgroundLayer bg = background;
        // Sub-pixel carry and direction are cleared, so the first scroll after restart starts from
        // whole pixels.
        bg.subX = 0.0;
        bg.subY = 0.0;
        bg.scrollX = bg.initialScrollX;
        bg.scrollY = bg.initialScrollY;
        bg.dirX = 0.0;
        bg.dirY = 0.0;

        // Reset all sprite states
        egoWait.reset();
        egoWalk.reset();
        egoFight.reset();

        // Reset all enemy slot managers
        monsters1.reset();
        monsters2.reset();
        monsters3.reset();
        monsters4.reset();
        monsters5.reset();
        monsters6.reset();
        monsters7.reset();
        monsters8.reset();

        // Reset all item managers
        energy1.reset();
        energy2.reset();
        energy3.reset();
        energy4.reset();
        energy5.reset();
        energy6.reset();
        energy7.reset();
        energy8.reset();
        coin.reset();
        egoDigitalCopy.reset();
        arrowLeft.reset();
        arrowRight.reset();
        arrowUp.reset();
        arrowDown.reset();

        // Every effect is stopped, whatever its flag held.
        fxLightningBehind.stop();
        fxLightningFront.stop();
        fxDefeatedBehind.stop();
        fxDefeatedFront.stop();
        fxEnergyBehind.stop();
        fxCoinBehind.stop();
        fxDigitalCopyBehind.stop();
        fxEgoAttackedBehind.stop();
        fxEgoAttackedFront.stop();
        fxGameOver.stop();

        // adRequested is cleared so updateStats can raise it again.
        Constants.adRequested = false;

        // Reset push timer
        pushStartTime = 0L;
        pushHeld = false;

        // Reset score/state panel values
        currentLevel = 0;
        coinsScore = 0;
        enemyScore = 0;
        digitalCopyScore = 0;

        // Reset slot pool state
        Slot slot = levels.slots[0];
        slot.coinsScore = 0;
        slot.enemyScore = 0;
        slot.digitalCopyScore = 0;

        // Reset HUD
        hudPanel.update(0, 0, coinsHighscore, 0, enemyHighscore, 0, digitalCopyHighscore);

        Constants.enemyDefeated = false;
        Constants.coinCollected = false;
        Constants.copyCollected = false;
        Constants.gestureStarted = false;
        Constants.tapPending = false;
        Constants.touchActive = false;
        Constants.fighting = false;
        Constants.attackReady = false;
        Constants.egoHidden = false;
        Constants.gameOverEffectActive = false;
        Constants.replayRequested = false;
        Constants.chaliceTouched = false;
        // An enemy's hit on the hidden ego during game over must not reach the fresh board.
        Constants.hitPending = false;
        // Unlocking both axes returns movement to camera scrolling.
        Constants.cameraLockedX = false;
        Constants.cameraLockedY = false;
        Constants.bounced = false;
        Constants.bounceX = 0.0;
        Constants.bounceY = 0.0;
        Constants.blockTouched = false;
    }

    /** Pushes the current stats to the slot pool and the score panel. */
    public void updateStats() {
        levels.store(currentLevel, coinsScore, coinsHighscore, enemyScore, enemyHighscore, digitalCopyScore, digitalCopyHighscore);
        hudPanel.update(currentLevel, coinsScore, coinsHighscore, enemyScore, enemyHighscore, digitalCopyScore, digitalCopyHighscore);
        // adRequested goes up whenever the copy count reaches or passes its highscore; restart
        // clears it again.
        if (digitalCopyScore >= digitalCopyHighscore) {
            Constants.adRequested = true;
        }
    }
}
