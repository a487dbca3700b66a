/*
 * Builds a panel of eighteen text labels and eighteen buttons for moving and placing the ego,
 * resizing the map and switching screens, all from one GameView. The constructor resolves rows and
 * columns from its arguments and a mask, stores a fixed label string for each control, and wraps
 * the owner's analyzeButton sprite in a Button for each control. Each label field pairs by name
 * with one button field. Layout positions are plain public fields that this class leaves unset.
 */
package app.game;

/* ego controls */
public final class EgoControls {

    /**
     * assets is the same GameView whose analyzeButton every control below is built from.
     */
    public final GameView assets;
    /**
     * These hold the values left after the mask rules in the constructor, not necessarily the
     * arguments passed in.
     */
    public final int rows;
    public final int columns;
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
     * The label columns and row sizes start at 0, and nothing in this class assigns them.
     */
    public int leftLabelX;
    public int rightLabelX;
    public int rowGap;
    public int rowHeight;

    /* control buttons */
    public final Button egoSpeedUpButton;
    public final Button egoSpeedDownButton;
    public final Button mapRowsUpButton;
    public final Button mapRowsDownButton;
    public final Button mapColumnsUpButton;

    public final Button mapColumnsDownButton;
    public final Button saveEgoButton;
    public final Button goEgoButton;
    public final Button egoTopLeftButton;
    public final Button egoTopRightButton;

    public final Button egoBottomLeftButton;
    public final Button egoBottomRightButton;
    public final Button screenNextButton;
    public final Button screenReplayButton;
    public final Button screenAdButton;

    public final Button emptyButton;
    public final Button resetButton;
    public final Button playButton;

    /**
     * Bit 2 of mask replaces rows with 9 and bit 4 replaces columns with 2; other bits are ignored.
     * owner must be non-null with analyzeButton already set, since every control reads it here.
     */
    public EgoControls(GameView owner, int rows, int columns,
                       int mask) {

        /* mask bits select default values */
        if ((mask & 2) != 0) rows = 9;
        // Rows becomes 9 under bit 2 and columns becomes 2 under bit 4. For example, mask 6 gives
        // 9 rows by 2 columns, which is eighteen cells, the same count as the controls built
        // below. Mask 0 keeps the caller's values unchanged.
        if ((mask & 4) != 0) columns = 2;

        // This stores the GameView reference itself, so later changes to that view are seen
        // through assets.
        this.assets = owner;

        this.rows = rows;
        this.columns = columns;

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
        // Only these last two labels are upper case; the rest are lower case.
        this.resetLabel = "RESET";
        this.playLabel = "PLAY";

        /* control buttons */
        this.egoSpeedUpButton = new Button(owner.analyzeButton, 35);
        this.egoSpeedDownButton = new Button(owner.analyzeButton, 36);
        this.mapRowsUpButton = new Button(owner.analyzeButton, 37);
        this.mapRowsDownButton = new Button(owner.analyzeButton, 38);
        this.mapColumnsUpButton = new Button(owner.analyzeButton, 39);

        this.mapColumnsDownButton = new Button(owner.analyzeButton, 40);
        this.saveEgoButton = new Button(owner.analyzeButton, 41);
        this.goEgoButton = new Button(owner.analyzeButton, 42);
        this.egoTopLeftButton = new Button(owner.analyzeButton, 43);
        this.egoTopRightButton = new Button(owner.analyzeButton, 44);

        this.egoBottomLeftButton = new Button(owner.analyzeButton, 45);
        this.egoBottomRightButton = new Button(owner.analyzeButton, 46);
        this.screenNextButton = new Button(owner.analyzeButton, 47);
        this.screenReplayButton = new Button(owner.analyzeButton, 48);
        this.screenAdButton = new Button(owner.analyzeButton, 49);

        // The final three integers, 50 to 52, go to the empty, reset and play controls, which ends
        // the range with no gaps.
        this.emptyButton = new Button(owner.analyzeButton, 50);
        this.resetButton = new Button(owner.analyzeButton, 51);
        this.playButton = new Button(owner.analyzeButton, 52);

    } // class constructor


} // end class
