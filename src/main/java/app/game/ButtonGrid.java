/*
 * Builds a fixed grid of level-select buttons from sprites that a GameView already holds. The
 * constructor resolves the grid size from its arguments and a mask, keeps the owner's levels
 * background sprite, and wraps a back sprite and sixteen level sprites in Button objects, each
 * with its own integer.
 */
package app.game;

/* button grid */
public final class ButtonGrid {

    public final Sprite background;
    public final int columns;
    public final int rows;

    /* objects */
    public final Button backButton;
    public final Button level1;
    public final Button level2;
    public final Button level3;
    public final Button level4;
    public final Button level5;
    public final Button level6;
    public final Button level7;
    public final Button level8;
    public final Button level9;
    public final Button level10;
    public final Button level11;
    public final Button level12;
    public final Button level13;
    public final Button level14;
    public final Button level15;
    public final Button level16;

    public ButtonGrid(GameView owner, int rows, int columns,
                      int mask) {

        /* mask bits select default values */
        if ((mask & 2) != 0) rows = 4;
        // Bit 2 of mask, tested just above, forces rows to 4, and bit 4 forces columns to 4; other
        // bits are ignored, so mask 6 gives 4 by 4 and mask 0 keeps the caller's values.
        if ((mask & 4) != 0) columns = 4;

        this.rows = rows;
        this.columns = columns;

        // The same Sprite object the GameView holds is stored here, not a copy.
        this.background = owner.levelsBackground;

        /* button objects */
        this.backButton = new Button(owner.backButton, 5);
        // Level integers run 18 to 33 in order, so level n gets n + 17; level 16 gets 33.
        this.level1 = new Button(owner.level1Button, 18);
        this.level2 = new Button(owner.level2Button, 19);
        this.level3 = new Button(owner.level3Button, 20);
        this.level4 = new Button(owner.level4Button, 21);

        this.level5 = new Button(owner.level5Button, 22);
        this.level6 = new Button(owner.level6Button, 23);
        this.level7 = new Button(owner.level7Button, 24);
        this.level8 = new Button(owner.level8Button, 25);
        this.level9 = new Button(owner.level9Button, 26);

        this.level10 = new Button(owner.level10Button, 27);
        this.level11 = new Button(owner.level11Button, 28);
        this.level12 = new Button(owner.level12Button, 29);
        this.level13 = new Button(owner.level13Button, 30);
        this.level14 = new Button(owner.level14Button, 31);

        this.level15 = new Button(owner.level15Button, 32);
        this.level16 = new Button(owner.level16Button, 33);

    } // class constructor


} // end class
