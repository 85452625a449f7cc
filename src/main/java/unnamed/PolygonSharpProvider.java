package unnamed;

import android.graphics.Path;

/** A regular polygon with sharp corners, its first vertex at the top of the 100x100 box. */
public final class PolygonSharpProvider extends ShapeDrawableBase {
    public final int sides;

    public PolygonSharpProvider(int sides) {
        super();
        this.sides = sides;
    }

    @Override
    public Path createPath(CallbackAdapter adapter) {
        Path path = new Path();
        double step = (Math.PI * 2.0d) / sides;
        for (int i = 0; i < sides; i++) {
            double angle = (i * step) - (Math.PI / 2.0d);
            float x = (float) ((Math.cos(angle) * 50.0d) + 50.0d);
            float y = (float) ((Math.sin(angle) * 50.0d) + 50.0d);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
