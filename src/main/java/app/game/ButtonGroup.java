package app.game;

public final class ButtonGroup {
    public final GameView assets;
    public final Button topButton;
    public final Button middleButton;
    public final Button bottomButton;
    public final int buttonCount;

    public ButtonGroup(GameView owner, int replayState, int collapseToFinal) {
        // A set 2 bit in collapseToFinal forces buttonCount to 3 whatever replayState was. For
        // example, collapseToFinal 6 gives 3.
        if ((collapseToFinal & 2) != 0) {
            replayState = 3;
        }
        this.assets = owner;
        this.buttonCount = replayState;
        this.topButton = new Button(owner.replayButton, 3);
        this.middleButton = new Button(owner.nextButton, 4);
        this.bottomButton = new Button(owner.mainMenuButton, 13);
    }
}
