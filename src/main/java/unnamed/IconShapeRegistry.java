/*
 * Turns an icon shape name into a Path. A static table, filled once when the class loads, maps
 * each name to a numeric type. getShapePath looks the name up, builds the provider for that type,
 * and caches it per instance under the name plus the string form of any corner data, reusing it on
 * later calls. Names missing from the table are reported and give null.
 */
package unnamed;

import android.graphics.Path;

import java.util.HashMap;

public final class IconShapeRegistry {

    public static final HashMap shapes = new HashMap();
    /**
     * Corner data that getShapePath substitutes when "custom" is requested without any.
     */
    public static volatile ShapeCorners defaultShape;
    public final HashMap shapeCache = new HashMap();

    static {
        defaultShape = new IconOptions(0, ShapeModel.createDefault());
        // Type codes do not follow registration order, and "square_abs" and "unset" share code 8,
        // so both build the same kind of provider.
        register("default", new ShapeEntry(0));
        register("circle", new ShapeEntry(2));
        register("squircle", new ShapeEntry(5));
        register("rounded_square", new ShapeEntry(6));
        register("square", new ShapeEntry(7));
        register("square_abs", new ShapeEntry(8));
        register("unset", new ShapeEntry(8));
        register("tear_drop", new ShapeEntry(9));
        register("pebble", new ShapeEntry(10));
        register("diamond", new ShapeEntry(12));
        register("pentagon", new ShapeEntry(11));
        register("hexagon", new ShapeEntry(13));
        register("hexagon_sharp", new ShapeEntry(14));
        register("heptagon", new ShapeEntry(15));
        register("octagon", new ShapeEntry(16));
        register("octagon_sharp", new ShapeEntry(17));
        register("flower4_r", new ShapeEntry(18));
        register("flower4", new ShapeEntry(19));
        register("flower5", new ShapeEntry(20));
        register("star", new ShapeEntry(1));
        register("sunshine", new ShapeEntry(3));
        register("custom", new ShapeEntry(4));
    }

    /**
     * A repeated name replaces the earlier entry, since this is a plain put.
     */
    public static void register(String name, ShapeEntry entry) {
        shapes.put(name, entry);
    }

    public final Path getShapePath(String shapeType, ShapeCorners adapterData) {
        if ("custom".equals(shapeType) && adapterData == null) {
            adapterData = defaultShape;
        }

        // The key is the name followed by the data's toString, or by nothing for null data, so
        // "circle" with null data gives just "circle". Data objects whose strings match share one
        // cached provider.
        var cacheKey = MathUtils.newBuilder(shapeType)
                .append(adapterData == null ? "" : adapterData.toString())
                .toString();
        ShapeCacheEntry cacheEntry = (ShapeCacheEntry) shapeCache.get(cacheKey);
        ShapeDrawableBase shapeInstance;
        // An entry whose get returns null counts as a miss, so the provider is rebuilt and stored
        // again.
        if (cacheEntry == null || cacheEntry.get() == null) {
            ShapeEntry entry = (ShapeEntry) shapes.get(shapeType);
            if (entry == null) {
                shapeInstance = null;
            } else {
                ShapeDrawableBase instance;
                // Codes 0 to 19 have explicit cases, while code 20 (registered for "flower5") and
                // any other code take the default.
                switch (entry.type) {
                    case 0:
                        instance = new ShapePathProvider(1, 0.0f);
                        break;
                    case 1:
                        instance = new ShapePathProvider(13);
                        break;
                    case 2:
                        instance = new ScaledShapeProvider(1.0f);
                        break;
                    case 3:
                        instance = new ShapePathProvider(14);
                        break;
                    case 4:
                        instance = new ShapePathProvider();
                        break;
                    case 5:
                        instance = new ShapePathProvider(12, 0.38200003f);
                        break;
                    case 6:
                        instance = new ShapePathProvider(11, 0.618f);
                        break;
                    case 7:
                        instance = new ScaledShapeProvider(0.12f);
                        break;
                    case 8:
                        instance = new ScaledShapeProvider(0.0f);
                        break;
                    case 9:
                        instance = new TearDropShapeProvider();
                        break;
                    case 10:
                        instance = new ShapePathProvider(9);
                        break;
                    case 11:
                        instance = new ShapePathProvider(10);
                        break;
                    case 12:
                        instance = new IntFloatPair(12, 1.0f);
                        break;
                    case 13:
                        instance = new ShapePathProvider(6);
                        break;
                    case 14:
                        instance = new PolygonSharpProvider(6);
                        break;
                    case 15:
                        instance = new ShapePathProvider(5);
                        break;
                    case 16:
                        instance = new ShapePathProvider(7);
                        break;
                    case 17:
                        instance = new ShapePathProvider(8);
                        break;
                    case 18:
                        instance = new ShapePathProvider(3);
                        break;
                    case 19:
                        instance = new ShapePathProvider(4);
                        break;
                    default:
                        instance = new ShapePathProvider(2);
                        break;
                }
                cacheEntry = new ShapeCacheEntry(instance);
                shapeCache.put(cacheKey, cacheEntry);
                shapeInstance = (ShapeDrawableBase) cacheEntry.get();
            }
        } else {
            shapeInstance = (ShapeDrawableBase) cacheEntry.get();
        }

        // Reached when the name has no registered entry or the cache entry yields no provider.
        if (shapeInstance == null) {
            ViewHelper.reportIssue("iconShapeType: " + shapeType + " has none implement.");
            return null;
        }

        // The adapter belongs to the cached provider, so setting its delegate changes state seen
        // by later calls with the same key. With null data the delegate is left as it was.
        CallbackAdapter adapter = shapeInstance.adapter;
        if (adapterData == null) {
            return shapeInstance.createPath(adapter);
        }
        adapter.delegate = adapterData;
        return shapeInstance.createPath(adapter);
    }
}
