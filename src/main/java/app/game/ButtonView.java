package app.game;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * The image fields hold Button objects from the first constructor and Bitmap objects from the
 * second. draw works only with the first kind and recycle only with the second; otherwise the
 * casts throw ClassCastException.
 */
public final class ButtonView {
    public final Object idleImage;
    public final Object owner;
    public final Object pressedImage;
    public Button levelsButton;
    public int width;
    public int height;

    /**
     * width and height start at 0 on this path; HwScreen.layoutScreen sets them to the surface size.
     */
    public ButtonView(GameView spriteAssets) {
        this.owner = spriteAssets;
        this.idleImage = new Button(spriteAssets.playButton, 1);
        this.levelsButton = new Button(spriteAssets.levelsButton, 6);
        this.pressedImage = new Button(spriteAssets.websiteButton, 7);
    }

    public ButtonView(Resources resources, int idleResId, int pressedResId, CanvasHolder canvasHolder) {
        this.owner = canvasHolder;
        Bitmap idleBitmap = BitmapFactory.decodeResource(resources, idleResId);
        // decodeResource returns null for a resource it cannot decode, so the failure surfaces
        // here rather than at first use.
        Intrinsics.checkNotNullExpressionValue(idleBitmap, "decodeResource(res, idButton)");
        this.idleImage = idleBitmap;
        Bitmap pressedBitmap = BitmapFactory.decodeResource(resources, pressedResId);
        Intrinsics.checkNotNullExpressionValue(pressedBitmap, "decodeResource(res, idPressed)");
        this.pressedImage = pressedBitmap;
        this.width = ((Bitmap) this.idleImage).getWidth();
        this.height = ((Bitmap) this.idleImage).getHeight();
    }

    public void draw() {
        // The background is drawn first, at the origin, so the later sprites paint over it.
        ((GameView) this.owner).menuBackground.owner.canvas.drawBitmap(((GameView) this.owner).menuBackground.background, 0, 0, null);
        ((GameView) this.owner).gameNameTitle.draw();
        ((Button) this.idleImage).draw();
        this.levelsButton.draw();
        ((Button) this.pressedImage).draw();
    }

    public void recycle() {
        ((Bitmap) this.idleImage).recycle();
        ((Bitmap) this.pressedImage).recycle();
    }
}
