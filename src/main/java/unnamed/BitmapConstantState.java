package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * The shareable state of a ShapedIconDrawable: its layer bitmaps, its layer mode (width), icon
 * mode (height), shape name and whether the shape is kept. Each new drawable rebuilds its own
 * layers from these bitmaps.
 */
public final class BitmapConstantState extends Drawable.ConstantState {
    public final ShapedIconDrawable drawable;
    public final Bitmap backgroundBitmap;
    public final Bitmap foregroundBitmap;
    public final Bitmap monochromeBitmap;
    public final int width;
    public final int height;
    public final String name;
    public final boolean mutable;
    /** The drawable shared by the loader's callers that pass no callback; rebuilt once cleared. */
    public final SoftValueHolder drawableRef = new SoftValueHolder();

    public BitmapConstantState(ShapedIconDrawable drawable, Bitmap backgroundBitmap, Bitmap foregroundBitmap,
            Bitmap monochromeBitmap, int width, int height, String name, boolean mutable) {
        this.drawable = drawable;
        this.backgroundBitmap = backgroundBitmap;
        this.foregroundBitmap = foregroundBitmap;
        this.monochromeBitmap = monochromeBitmap;
        this.width = width;
        this.height = height;
        this.name = name;
        this.mutable = mutable;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        return new ShapedIconDrawable(this);
    }

    /** Hands the icon's live drawables (its source and the loader's shared one) to the action. */
    public void dispatch(java.util.function.Consumer action) {
        action.accept(drawable);
        Object shared = drawableRef.get();
        if (shared != null && shared != drawable) {
            action.accept(shared);
        }
    }

    /**
     * Hands this cached icon to the callbacks waiting on the request's key, each with its own
     * drawable in the request's shape (its id) and tint, while the loader still wants the key.
     */
    public void dispatch(DispatchRequest request) {
        IconLoader loader = request.source.store;
        if (!request.isCurrent()) {
            return;
        }
        java.util.Set waiting = (java.util.Set) ((java.util.concurrent.ConcurrentHashMap) loader.callbacks).get(request.key);
        if (waiting == null || waiting.isEmpty()) {
            return;
        }
        ResultCallback7[] targets;
        synchronized (waiting) {
            targets = (ResultCallback7[]) waiting.toArray(new ResultCallback7[0]);
        }
        for (ResultCallback7 target : targets) {
            if (target != null) {
                ShapedIconDrawable icon = (ShapedIconDrawable) newDrawable();
                icon.setShapeType(request.requestId);
                icon.setTint(request.callback);
                loader.deliverResult(request.key, request.timestamp, target, icon);
            }
        }
    }
}
