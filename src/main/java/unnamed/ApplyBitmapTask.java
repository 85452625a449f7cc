package unnamed;

import android.graphics.Bitmap;

/**
 * Hands a bitmap that became ready off the main thread to its drawable, on the main thread.
 * Kind 12 sets the wallpaper bitmap of a ripple drawable; a bitmap recycled meanwhile is skipped.
 */
public final class ApplyBitmapTask implements Runnable {
    public final Object target;
    public final Bitmap bitmap;
    public final boolean recycleAfter;
    public final int kind;

    public ApplyBitmapTask(Object target, Bitmap bitmap, boolean recycleAfter, int kind) {
        this.target = target;
        this.bitmap = bitmap;
        this.recycleAfter = recycleAfter;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.bitmap.isRecycled()) {
            return;
        }
        switch (this.kind) {
            case 12:
                ((BitmapRippleDrawable) this.target).setBitmap(this.bitmap);
                break;
            default:
                break;
        }
        if (this.recycleAfter) {
            this.bitmap.recycle();
        }
    }
}
