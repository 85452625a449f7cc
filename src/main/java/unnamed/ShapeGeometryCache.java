package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.HashMap;

/**
 * The outlines of the icon shapes, in a 100 by 100 box, built once per shape name and then
 * shared. Unknown names get the squircle. Callers copy a path before they change it.
 */
public final class ShapeGeometryCache {
    public static final float SIZE = 100f;

    public final HashMap<String, Path> paths = new HashMap<>();

    public synchronized Path getPath(String name, Object style) {
        String key = name == null || name.isEmpty() ? "squircle" : name;
        Path path = paths.get(key);
        if (path == null) {
            path = build(key);
            paths.put(key, path);
        }
        return path;
    }

    private static Path build(String name) {
        Path path = new Path();
        RectF box = new RectF(0f, 0f, SIZE, SIZE);
        switch (name) {
            case "circle":
                path.addOval(box, Path.Direction.CW);
                break;
            case "square":
                path.addRect(box, Path.Direction.CW);
                break;
            case "rounded_square":
                path.addRoundRect(box, SIZE * 0.15f, SIZE * 0.15f, Path.Direction.CW);
                break;
            case "pebble":
                path.addRoundRect(box, SIZE * 0.45f, SIZE * 0.35f, Path.Direction.CW);
                break;
            case "diamond":
                path.moveTo(SIZE / 2f, 0f);
                path.lineTo(SIZE, SIZE / 2f);
                path.lineTo(SIZE / 2f, SIZE);
                path.lineTo(0f, SIZE / 2f);
                path.close();
                break;
            case "pentagon":
                polygon(path, 5, 0f);
                break;
            case "hexagon":
            case "hexagon_sharp":
                polygon(path, 6, 0f);
                break;
            case "heptagon":
                polygon(path, 7, 0f);
                break;
            case "octagon":
            case "octagon_sharp":
                polygon(path, 8, (float) (Math.PI / 8));
                break;
            default:
                path.addRoundRect(box, SIZE * 0.3f, SIZE * 0.3f, Path.Direction.CW);
                break;
        }
        return path;
    }

    private static void polygon(Path path, int sides, float rotation) {
        float r = SIZE / 2f;
        for (int i = 0; i < sides; i++) {
            double angle = -Math.PI / 2 + rotation + 2 * Math.PI * i / sides;
            float x = r + (float) (r * Math.cos(angle));
            float y = r + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }
}
