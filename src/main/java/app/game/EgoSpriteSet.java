package app.game;

/**
 * Buttons for the options screen, where music and sound each swap between an on and an off button.
 */
public final class EgoSpriteSet {
    public final GameView assets;
    public final int buttonCount;
    public final Button musicOnButton;
    public final Button musicOffButton;
    public final Button soundOnButton;
    public final Button soundOffButton;
    public final Button upperButton;
    public final Button middleButton;
    public final Button lowerButton;
    public boolean musicOnVisible;
    public boolean soundOnVisible;

    /**
     * A mask with value 2 set forces step to 5. For example, mask 3 gives 5, while mask 1 keeps
     * the passed step.
     */
    public EgoSpriteSet(GameView game, int step, int defaultsMask) {
        int step1 = step;
        // Bit 2 of the mask selects the default step
        if ((defaultsMask & 2) != 0) {
            step1 = 5;
        }
        this.assets = game;
        this.buttonCount = step1;
        // Button Initializations
        this.musicOnButton = new Button(game.musicOnButton, 9);
        this.musicOffButton = new Button(game.musicOffButton, 10);
        this.soundOnButton = new Button(game.soundOnButton, 11);
        this.soundOffButton = new Button(game.soundOffButton, 12);
        this.upperButton = new Button(game.resumeButton, 2);
        this.middleButton = new Button(game.mainMenuButton, 13);
        this.lowerButton = new Button(game.resetButton, 14);
        // Both start active, so the on buttons are shown first.
        this.musicOnVisible = true;
        this.soundOnVisible = true;
    }

    public final void draw() {
        // The background must be drawn first so the buttons land on top of it.
        assets.optionsBackground.draw();

        Button primarySpriteRef = musicOnButton;
        if (musicOnVisible) {
            primarySpriteRef.draw();
        } else {
            Button altSprite = musicOffButton;
            // The pressed state is kept on the primary button and copied to the off button, so
            // either image shows the same press.
            altSprite.pressed = primarySpriteRef.pressed;
            altSprite.draw();
        }
        Button secondarySpriteRef = soundOnButton;
        if (soundOnVisible) {
            secondarySpriteRef.draw();
        } else {
            Button altSprite = soundOffButton;
            // The same mirroring applies to sound, copying the pressed state from the primary to
            // the alternate only.
            altSprite.pressed = secondarySpriteRef.pressed;
            altSprite.draw();
        }
        upperButton.draw();
        middleButton.draw();
        lowerButton.draw();
    }
}
