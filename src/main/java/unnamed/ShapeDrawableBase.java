package unnamed;

import android.graphics.Path;

/**
 * Base of the icon shape path providers that IconShapeRegistry builds and caches per shape name.
 * The adapter's delegate holds the ShapeCorners a provider reads: the registry sets it to the
 * caller's data, and a provider built with a size starts with four round corners of that size.
 */
public abstract class ShapeDrawableBase {
    public final CallbackAdapter adapter;

    public ShapeDrawableBase() {
        this.adapter = new CallbackAdapter(30, this);
    }

    public ShapeDrawableBase(float size) {
        this();
        CornerModel corner = new CornerModel("round", size);
        this.adapter.delegate = new IconOptions(0, new ShapeModel(null, null, corner, corner, corner, corner));
    }

    /** The outline in a 100x100 box; callers scale it to their bounds. */
    public abstract Path createPath(CallbackAdapter adapter);
}
