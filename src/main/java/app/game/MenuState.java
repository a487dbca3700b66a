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
     * frames must hold at least one button. The animator starts on frames[0], and the whole array
     * becomes the initial current animation.
     */
    public MenuState(Button[] frames, Button[] leftImages, Button[] rightImages, Button[] upImages, Button[] downImages, Button[] idleImages, Button[] attackImages, Button[] hurtImages, Button[] deadImages) {
        this.menuButtons = frames;
        this.levelsButtons = leftImages;
        this.boardButtons = rightImages;
        this.optionsButtons = upImages;
        this.resetButtons = downImages;
        this.nextButtons = idleImages;
        this.replayButtons = attackImages;
        this.analyserButtons = hurtImages;
        this.adButtons = deadImages;
        this.pressTracker = new ButtonState(frames[0], 0, 2);
        this.phase = MenuPhase.MENU;
        this.currentButtonCount = frames.length;
        this.currentButtons = frames;
        // The drag dead zone is read from Constants once, here.
        this.pressTracker.thresholdX = Constants.buttonThresholdX;
        this.pressTracker.thresholdY = Constants.buttonThresholdY;
    }
}
