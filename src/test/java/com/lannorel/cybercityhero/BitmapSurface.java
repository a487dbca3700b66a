/*
 * Stands in for a window surface so the render thread draws into one ARGB_8888 bitmap, and lets
 * the test thread keep pace with it. Each unlockCanvasAndPost raises a post counter under this
 * object's monitor and wakes waiters; awaitFrames waits on that counter. nextFrame raises a flag
 * so the next post copies the bitmap while the render thread is still inside the post, before it
 * can draw over it. The remaining SurfaceHolder methods do nothing or return fixed values, and
 * getSurface returns null.
 */
package com.lannorel.cybercityhero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/** The host's surface: lockCanvas() hands out a Canvas drawing into a Bitmap this holder owns. */
final class BitmapSurface implements SurfaceHolder {
    final Bitmap bitmap;
    /**
     * Frames posted since construction; awaitFrames measures its target from this count.
     */
    private long posts;
    /**
     * Raised by nextFrame and lowered by the post that fills copy, so nextFrame can tell whether
     * its copy arrived.
     */
    private boolean copyWanted;
    private Bitmap copy;

    BitmapSurface(int width, int height) {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Each lock gives a new Canvas on the same bitmap, so the dirty rectangle is ignored and
     * nothing is cleared between frames.
     */
    @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
    @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }

    @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
        posts++;
        if (copyWanted) {
            // Copying inside the post takes a finished frame, not one the next frame has partly
            // drawn over.
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            copyWanted = false;
        }
        notifyAll();
    }

    /** Waits until the render thread has posted n more frames (at most 10 s). */
    synchronized void awaitFrames(int n) throws InterruptedException {
        // Example: with posts at 10 and n 2, it returns once posts reaches 12, or after 10 s
        // without failing; wait(50) releases the monitor so the render thread can post meanwhile.
        long target = posts + n;
        long end = System.nanoTime() + 10_000_000_000L;
        while (posts < target && System.nanoTime() < end) wait(50);
    }

    /** The next whole frame posted. */
    synchronized Bitmap nextFrame() throws InterruptedException {
        copyWanted = true;
        awaitFrames(1);
        // If the wait timed out, the flag is still raised, so the live bitmap is copied instead of
        // a stale copy.
        return copy != null && !copyWanted ? copy : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
    @Override public Surface getSurface() { return null; }
    @Override public void addCallback(Callback callback) { }
    @Override public void removeCallback(Callback callback) { }
    @Override public boolean isCreating() { return false; }
    @Override public void setType(int type) { }
    @Override public void setFixedSize(int width, int height) { }
    @Override public void setSizeFromLayout() { }
    @Override public void setFormat(int format) { }
    @Override public void setKeepScreenOn(boolean screenOn) { }
}
