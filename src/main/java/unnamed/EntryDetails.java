package unnamed;

/**
 * What is kept about a stored entry: its type, size in cells, byte size, time and name. Types 6
 * and 7 are kept as a 1x1 entry of size 0 without a name.
 */
public final class EntryDetails {
    public final int type;
    public final int width;
    public final int height;
    public final long size;
    public final long time;
    public final String name;

    public EntryDetails(int type, int width, int height, long size, long time, String name) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.size = size;
        this.time = time;
        this.name = name;
    }
}
