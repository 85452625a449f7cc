package unnamed;

/** Maps a layout config's stored style numbers to the preview's styles. */
public final class StyleMapper {
    /** Corner styles 0 (square) and 1 (rounded); any other value is square. */
    public static int toCornerStyle(int value) {
        return value == 1 ? 1 : 0;
    }
}
