package app.game;

public final class ButtonGroup {
    public final GameView assets;
    public final Button topButton;
    public final Button middleButton;
    public final Button bottomButton;
    public final int buttonCount;

    public ButtonGroup(GameView owner, int buttonCount, int mask) {
        // A set 2 bit in mask forces buttonCount to 3 whatever was passed. For example, mask 6
        // gives 3.
        if ((mask & 2) != 0) {
            buttonCount = 3;
        }
        this.assets = owner;
        this.buttonCount = buttonCount;
        this.topButton = new Button(owner.replayButton, 3);
        this.middleButton = new Button(owner.nextButton, 4);
        this.bottomButton = new Button(owner.mainMenuButton, 13);
    }
}
