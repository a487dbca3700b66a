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
     * A mask with value 2 set forces buttonCount to 5. For example, mask 3 gives 5, while mask 1
     * keeps the passed buttonCount.
     */
    public EgoSpriteSet(GameView game, int buttonCount, int defaultsMask) {
        // Bit 2 of the mask selects the default button count
        if ((defaultsMask & 2) != 0) {
            buttonCount = 5;
        }
        this.assets = game;
        this.buttonCount = buttonCount;
        // Button Initializations
        this.musicOnButton = new Button(game.musicOnButton, 9);
        this.musicOffButton = new Button(game.musicOffButton, 10);
        this.soundOnButton = new Button(game.soundOnButton, 11);
        this.soundOffButton = new Button(game.soundOffButton, 12);
        this.upperButton = new Button(game.resumeButton, 2);
        this.middleButton = new Button(game.mainMenuButton, 13);
        this.lowerButton = new Button(game.resetButton, 14);
        // Both start visible, so the on buttons are shown first.
        this.musicOnVisible = true;
        this.soundOnVisible = true;
    }

    public final void draw() {
        // The background must be drawn first so the buttons land on top of it.
        assets.optionsBackground.draw();

        if (musicOnVisible) {
            musicOnButton.draw();
        } else {
            // The pressed state is kept on the on button and copied to the off button, so either
            // image shows the same press.
            musicOffButton.pressed = musicOnButton.pressed;
            musicOffButton.draw();
        }
        if (soundOnVisible) {
            soundOnButton.draw();
        } else {
            // The same mirroring applies to sound, copying the pressed state from the on button to
            // the off button only.
            soundOffButton.pressed = soundOnButton.pressed;
            soundOffButton.draw();
        }
        upperButton.draw();
        middleButton.draw();
        lowerButton.draw();
    }
}
