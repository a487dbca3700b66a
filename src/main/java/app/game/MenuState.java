package app.game;

public final class MenuState {
    public final Button[] levelsButtons;
    public final Button[] boardButtons;
    public final Button[] optionsButtons;
    public final Button[] resetButtons;
    public final Button[] nextButtons;
    public final Button[] replayButtons;
    public final Button[] analyserButtons;
    public final Button[] adButtons;
    public final Button[] menuButtons;
    public final ButtonState pressTracker;
    public int currentButtonCount;
    public Button[] currentButtons;
    public MenuPhase phase;
    public boolean phaseChanged;

    /**
     * menuButtons must hold at least one button. The press tracker starts on menuButtons[0], and the
     * whole array becomes the initial current button set.
     */
    public MenuState(Button[] menuButtons, Button[] levelsButtons, Button[] boardButtons, Button[] optionsButtons, Button[] resetButtons, Button[] nextButtons, Button[] replayButtons, Button[] analyserButtons, Button[] adButtons) {
        this.menuButtons = menuButtons;
        this.levelsButtons = levelsButtons;
        this.boardButtons = boardButtons;
        this.optionsButtons = optionsButtons;
        this.resetButtons = resetButtons;
        this.nextButtons = nextButtons;
        this.replayButtons = replayButtons;
        this.analyserButtons = analyserButtons;
        this.adButtons = adButtons;
        this.pressTracker = new ButtonState(menuButtons[0], 0, 2);
        this.phase = MenuPhase.MENU;
        this.currentButtonCount = menuButtons.length;
        this.currentButtons = menuButtons;
        // The drag dead zone is read from Constants once, here.
        this.pressTracker.thresholdX = Constants.buttonThresholdX;
        this.pressTracker.thresholdY = Constants.buttonThresholdY;
    }
}
