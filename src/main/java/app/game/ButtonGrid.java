package app.game;

/* button grid */
public final class ButtonGrid {

    /* local args */
    public final Sprite parent;
    public final int columns;
    public final int rows;

    /* objects */
    public final Button cell5;
    public final Button cell18;
    public final Button cell19;
    public final Button cell20;
    public final Button cell21;
    public final Button cell22;
    public final Button cell23;
    public final Button cell24;
    public final Button cell25;
    public final Button cell26;
    public final Button cell27;
    public final Button cell28;
    public final Button cell29;
    public final Button cell30;
    public final Button cell31;
    public final Button cell32;
    public final Button cell33;

    /**
     * Bit 2 of mask sets rows to 4 and bit 4 sets columns to 4, matching the sixteen level buttons
     * built below. owner's buttons and levelsBackground must exist before this runs.
     */
    public ButtonGrid(GameView owner, int rows, int columns,
                      int mask) {

        /* mask bits select default values */
        if ((mask & 2) != 0) rows = 4;
        if ((mask & 4) != 0) columns = 4;

        this.rows = rows;
        this.columns = columns;

        // parent is read once here, so later changes to owner.levelsBackground are not seen.
        this.parent = owner.levelsBackground;

        /* button objects */
        this.cell5 = new Button(owner.backButton, 5);
        this.cell18 = new Button(owner.level1Button, 18);
        this.cell19 = new Button(owner.level2Button, 19);
        this.cell20 = new Button(owner.level3Button, 20);
        this.cell21 = new Button(owner.level4Button, 21);

        this.cell22 = new Button(owner.level5Button, 22);
        this.cell23 = new Button(owner.level6Button, 23);
        this.cell24 = new Button(owner.level7Button, 24);
        this.cell25 = new Button(owner.level8Button, 25);
        this.cell26 = new Button(owner.level9Button, 26);

        this.cell27 = new Button(owner.level10Button, 27);
        this.cell28 = new Button(owner.level11Button, 28);
        this.cell29 = new Button(owner.level12Button, 29);
        this.cell30 = new Button(owner.level13Button, 30);
        this.cell31 = new Button(owner.level14Button, 31);

        this.cell32 = new Button(owner.level15Button, 32);
        this.cell33 = new Button(owner.level16Button, 33);

    } // class constructor


} // end class
