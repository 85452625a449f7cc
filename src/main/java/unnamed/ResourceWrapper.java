/*
 * Wraps a resource value of one of four kinds so callers can get the value, its class and its size
 * the same way. Kind 0 is an AnimatedImageDrawable, 1 a byte array, 2 a File, and any other kind a
 * Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

public final class ResourceWrapper implements ValueHolder {
    public final int kind;
    public final Object value;

    public ResourceWrapper(byte[] bArr) {
        this.kind = 1;
        AppUtils5.checkNotNullMessage(bArr, "Argument must not be null");
        this.value = bArr;
    }

    private final void recycleResources() {
    }

    private final void startAnimation() {
    }

    private final void stopAnimation() {
    }

    @Override // unnamed.ValueHolder
    public final void reset() {
        // Only the animated drawable has running state, so it is stopped and its callbacks
        // cleared. The other kinds need nothing.
        switch (this.kind) {
            case 0:
                ((AnimatedImageDrawable) this.value).stop();
                ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                break;
        }
    }

    @Override // unnamed.ValueHolder
    public final int size() {
        switch (this.kind) {
            case 0:
                // The drawable is sized at twice its ARGB_8888 pixel bytes: a 100 × 100 image at 4
                // bytes per pixel gives 100 × 100 × 4 × 2 = 80,000. A File falls through to 1,
                // whatever its length.
                return ((AnimatedImageDrawable) this.value).getIntrinsicHeight() * ((AnimatedImageDrawable) this.value).getIntrinsicWidth() * ContentUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
            case 1:
                return ((byte[]) this.value).length;
            case 2:
                break;
            default:
                return ContentUtils.getBitmapSize((Bitmap) this.value);
        }
        return 1;
    }

    @Override // unnamed.ValueHolder
    public final Class getType() {
        switch (this.kind) {
            case 0:
                return Drawable.class;
            case 1:
                return byte[].class;
            case 2:
                // Kind 2 reports the File's runtime class, which may be a subclass rather than
                // File.class.
                return ((File) this.value).getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override // unnamed.ValueHolder
    public final Object get() {
        switch (this.kind) {
            case 0:
                return (AnimatedImageDrawable) this.value;
            case 1:
                return (byte[]) this.value;
            case 2:
                return (File) this.value;
            default:
                return (Bitmap) this.value;
        }
    }

    /**
     * This constructor checks neither argument, so kind must match the object's type, or get and
     * the other methods fail with ClassCastException.
     */
    public ResourceWrapper(int i, Object obj) {
        this.kind = i;
        this.value = obj;
    }

    public ResourceWrapper(File file) {
        this.kind = 2;
        AppUtils5.checkNotNullMessage(file, "Argument must not be null");
        this.value = file;
    }
}
