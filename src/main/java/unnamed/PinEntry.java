package unnamed;

/** One pinned tile: the id of the tile it pins. */
public final class PinEntry {
    public final long id;

    public PinEntry(long id) {
        this.id = id;
    }
}
