package app.game;

public final class MenuState {
    public final Button[] leftImages;
    public final Button[] rightImages;
    public final Button[] upImages;
    public final Button[] downImages;
    public final Button[] idleImages;
    public final Button[] attackImages;
    public final Button[] hurtImages;
    public final Button[] deadImages;
    public final Button[] frames;
    public final ButtonState animator;
    public int frameCount;
    public Button[] currentFrames;
    public MenuPhase phase;
    public boolean active;

    /**
     * frames must hold at least one button. The animator starts on frames[0], and the whole array
     * becomes the initial current animation.
     */
    public MenuState(Button[] frames, Button[] leftImages, Button[] rightImages, Button[] upImages, Button[] downImages, Button[] idleImages, Button[] attackImages, Button[] hurtImages, Button[] deadImages) {
        this.frames = frames;
        this.leftImages = leftImages;
        this.rightImages = rightImages;
        this.upImages = upImages;
        this.downImages = downImages;
        this.idleImages = idleImages;
        this.attackImages = attackImages;
        this.hurtImages = hurtImages;
        this.deadImages = deadImages;
        this.animator = new ButtonState(frames[0], 0, 2);
        this.phase = MenuPhase.MENU;
        this.frameCount = frames.length;
        this.currentFrames = frames;
        // The drag dead zone is read from Constants once, here.
        this.animator.lastX = Constants.buttonThresholdX;
        this.animator.lastY = Constants.buttonThresholdY;
    }
}
