package app.game;

public final class ButtonGroup {
    public final GameView owner;
    public final Button replayHolder;
    public final Button nextHolder;
    public final Button mainMenuHolder;
    public final int variant;

    public ButtonGroup(GameView owner, int replayState, int collapseToFinal) {
        // A set 2 bit in collapseToFinal forces variant to 3 whatever replayState was. For
        // example, collapseToFinal 6 gives 3.
        if ((collapseToFinal & 2) != 0) {
            replayState = 3;
        }
        this.owner = owner;
        this.variant = replayState;
        this.replayHolder = new Button(owner.replayButton, 3);
        this.nextHolder = new Button(owner.nextButton, 4);
        this.mainMenuHolder = new Button(owner.mainMenuButton, 13);
    }
}
