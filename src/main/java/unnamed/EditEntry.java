package unnamed;

/** An icon edit logged for an ad slot: the edit's id and what was edited. */
public final class EditEntry {
    public final String editId;
    public final Object payload;

    public EditEntry(String editId, Object payload) {
        this.editId = editId;
        this.payload = payload;
    }
}
