package app.game;

public final class MenuState {
    public final Sprite[] leftImages;
    public final Sprite[] rightImages;
    public final Sprite[] upImages;
    public final Sprite[] downImages;
    public final Sprite[] idleImages;
    public final Sprite[] attackImages;
    public final Sprite[] hurtImages;
    public final Sprite[] deadImages;
    public final Sprite[] frames;
    public final ButtonState animator;
    public int frameCount;
    public Sprite[] currentFrames;
    public MenuPhase phase;
    public boolean active;

    /**
     * frames must hold at least one sprite. The animator starts on frames[0], and the whole array
     * becomes the initial current animation.
     */
    public MenuState(Sprite[] frames, Sprite[] leftImages, Sprite[] rightImages, Sprite[] upImages, Sprite[] downImages, Sprite[] idleImages, Sprite[] attackImages, Sprite[] hurtImages, Sprite[] deadImages) {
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
        // The start position is read from Constants once, here.
        this.animator.startX = Constants.animatorStartX;
        this.animator.startY = Constants.animatorStartY;
    }
}
