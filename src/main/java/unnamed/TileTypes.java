package unnamed;

/**
 * Which face a small or medium clock tile shows: "time" or "day". The face is read from the
 * tile's config string; a face other than the default "time" is only used when the screen
 * allows it, otherwise the tile keeps the default.
 */
public final class TileTypes {
    public static final String FACE_TIME = "time";
    public static final String FACE_DAY = "day";

    private TileTypes() {
    }

    public static String resolve(String config, boolean allowed) {
        if (allowed && config != null && FACE_DAY.equalsIgnoreCase(config.trim())) {
            return FACE_DAY;
        }
        return FACE_TIME;
    }
}
