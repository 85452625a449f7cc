package unnamed;

/**
 * The description of an entry as it arrives: type, size in cells, byte size and name.
 */
public final class EntryInfo {
    public int type;
    public int width;
    public int height;
    public long size;
    public String name;
}
