package app.game;

/* ego controls */
public final class EgoControls {

    /**
     * The stored owner is the same GameView whose analyzeButton every control below is built from.
     */
    public final GameView owner;
    public final int egoSpeed;
    public final int mapStep;
    public final String egoSpeedUpLabel;
    public final String egoSpeedDownLabel;
    public final String mapRowsUpLabel;
    public final String mapRowsDownLabel;
    public final String mapColumnsUpLabel;
    public final String mapColumnsDownLabel;
    public final String saveEgoLabel;
    public final String goEgoLabel;
    public final String egoTopLeftLabel;
    public final String egoTopRightLabel;
    public final String egoBottomLeftLabel;
    public final String egoBottomRightLabel;
    public final String screenNextLabel;
    public final String screenReplayLabel;
    public final String screenAdLabel;
    public final String emptyLabel;
    public final String resetLabel;
    public final String playLabel;
    /**
     * Saved and target coordinates start at 0, and nothing in this class assigns them.
     */
    public int savedX;
    public int savedY;
    public int targetX;
    public int targetY;

    /* control buttons */
    public final Button control35;
    public final Button control36;
    public final Button control37;
    public final Button control38;
    public final Button control39;

    public final Button control40;
    public final Button control41;
    public final Button control42;
    public final Button control43;
    public final Button control44;

    public final Button control45;
    public final Button control46;
    public final Button control47;
    public final Button control48;
    public final Button control49;

    public final Button control50;
    public final Button control51;
    public final Button control52;

    /**
     * Bit 2 of mask replaces egoSpeed with 9 and bit 4 replaces mapStep with 2; other bits are
     * ignored. owner must be non-null with analyzeButton already set, since every control reads it
     * here.
     */
    public EgoControls(GameView owner, int egoSpeed, int mapStep,
                       int mask) {

        /* mask bits select default values */
        if ((mask & 2) != 0) egoSpeed = 9;
        // Both bits can be set together, and each override replaces its argument independently of
        // the other.
        if ((mask & 4) != 0) mapStep = 2;

        this.owner = owner;

        this.egoSpeed = egoSpeed;
        this.mapStep = mapStep;

        /* labels */
        this.egoSpeedUpLabel = "++ ego speed";
        this.egoSpeedDownLabel = "-- ego speed";
        this.mapRowsUpLabel = "++ map rows";
        this.mapRowsDownLabel = "-- map rows";
        this.mapColumnsUpLabel = "++ map columns";
        this.mapColumnsDownLabel = "-- map columns";
        this.saveEgoLabel = "ego: save x, y";
        this.goEgoLabel = "ego: go to x, y";
        this.egoTopLeftLabel = "ego top left";
        this.egoTopRightLabel = "ego top right";
        this.egoBottomLeftLabel = "ego bottom left";
        this.egoBottomRightLabel = "ego bottom right";
        this.screenNextLabel = "screen next";
        this.screenReplayLabel = "screen replay";
        this.screenAdLabel = "screen ad";
        this.emptyLabel = "";
        this.resetLabel = "RESET";
        this.playLabel = "PLAY";

        /* control buttons */
        this.control35 = new Button(owner.analyzeButton, 35);
        this.control36 = new Button(owner.analyzeButton, 36);
        this.control37 = new Button(owner.analyzeButton, 37);
        this.control38 = new Button(owner.analyzeButton, 38);
        this.control39 = new Button(owner.analyzeButton, 39);

        this.control40 = new Button(owner.analyzeButton, 40);
        this.control41 = new Button(owner.analyzeButton, 41);
        this.control42 = new Button(owner.analyzeButton, 42);
        this.control43 = new Button(owner.analyzeButton, 43);
        this.control44 = new Button(owner.analyzeButton, 44);

        this.control45 = new Button(owner.analyzeButton, 45);
        this.control46 = new Button(owner.analyzeButton, 46);
        this.control47 = new Button(owner.analyzeButton, 47);
        this.control48 = new Button(owner.analyzeButton, 48);
        this.control49 = new Button(owner.analyzeButton, 49);

        this.control50 = new Button(owner.analyzeButton, 50);
        this.control51 = new Button(owner.analyzeButton, 51);
        this.control52 = new Button(owner.analyzeButton, 52);

    } // class constructor


} // end class
