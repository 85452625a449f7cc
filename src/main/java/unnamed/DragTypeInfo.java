package unnamed;

/** The drag type of a row and the id it drags under. */
public final class DragTypeInfo {
    public int type;
    public int id;
}
