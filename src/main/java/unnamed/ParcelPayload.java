package unnamed;

/** The saved state of a draggable: what it carries. */
public final class ParcelPayload {
    public final Object payload;

    public ParcelPayload(Object payload) {
        this.payload = payload;
    }
}
