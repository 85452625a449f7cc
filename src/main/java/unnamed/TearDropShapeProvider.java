package unnamed;

import android.graphics.Path;

/** A tear drop: three fully round corners and a small rounded top-right corner. */
public final class TearDropShapeProvider extends ShapeDrawableBase {

    public TearDropShapeProvider() {
        super();
    }

    @Override
    public Path createPath(CallbackAdapter adapter) {
        return ShapePathProvider.buildShapePath(1.0f, 0.24f, 1.0f, 1.0f, "round", "round", "round", "round");
    }
}
