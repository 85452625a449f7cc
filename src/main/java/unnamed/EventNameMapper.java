package unnamed;

/**
 * Maps a name from one table to the name at the same place in another.
 */
public final class EventNameMapper {
    private EventNameMapper() {
    }

    /** The name in to at the place of name in from, or null when from doesn't hold it. */
    public static String map(String name, String[] from, String[] to) {
        int count = Math.min(from.length, to.length);
        for (int i = 0; i < count; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
