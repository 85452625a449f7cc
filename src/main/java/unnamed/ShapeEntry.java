package unnamed;

/** A registered icon shape: the type code that picks how its outline is built. */
public final class ShapeEntry {
    public final int type;

    public ShapeEntry(int type) {
        this.type = type;
    }
}
