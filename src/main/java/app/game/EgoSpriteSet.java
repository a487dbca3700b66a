package app.game;

/**
 * Buttons for the options screen, where music and sound each swap between an on and an off button.
 */
public final class EgoSpriteSet {
    public final GameView game;
    public final int step;
    public final Button primarySprite;
    public final Button altPrimarySprite;
    public final Button secondarySprite;
    public final Button altSecondarySprite;
    public final Button tertiarySprite;
    public final Button accentSprite;
    public final Button extraSprite;
    public boolean primaryActive;
    public boolean secondaryActive;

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
        this.game = game;
        this.step = step1;
        // Button Initializations
        this.primarySprite = new Button(game.musicOnButton, 9);
        this.altPrimarySprite = new Button(game.musicOffButton, 10);
        this.secondarySprite = new Button(game.soundOnButton, 11);
        this.altSecondarySprite = new Button(game.soundOffButton, 12);
        this.tertiarySprite = new Button(game.resumeButton, 2);
        this.accentSprite = new Button(game.mainMenuButton, 13);
        this.extraSprite = new Button(game.resetButton, 14);
        // Both start active, so the on buttons are shown first.
        this.primaryActive = true;
        this.secondaryActive = true;
    }

    public final void update() {
        // The background must be drawn first so the buttons land on top of it.
        game.optionsBackground.draw();

        Button primarySpriteRef = primarySprite;
        if (primaryActive) {
            primarySpriteRef.draw();
        } else {
            Button altSprite = altPrimarySprite;
            // The pressed state is kept on the primary button and copied to the off button, so
            // either image shows the same press.
            altSprite.pressed = primarySpriteRef.pressed;
            altSprite.draw();
        }
        Button secondarySpriteRef = secondarySprite;
        if (secondaryActive) {
            secondarySpriteRef.draw();
        } else {
            Button altSprite = altSecondarySprite;
            // The same mirroring applies to sound, copying the pressed state from the primary to
            // the alternate only.
            altSprite.pressed = secondarySpriteRef.pressed;
            altSprite.draw();
        }
        tertiarySprite.draw();
        accentSprite.draw();
        extraSprite.draw();
    }
}
