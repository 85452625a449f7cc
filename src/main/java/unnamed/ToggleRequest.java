package unnamed;

/** A checkbox toggle: the item shown, its current checked state and the store that saves it. */
public final class ToggleRequest {
    public final DisplayItem item;
    public final ToggleStore store;
    public boolean checked;

    public ToggleRequest(DisplayItem item, boolean checked, ToggleStore store) {
        this.item = item;
        this.checked = checked;
        this.store = store;
    }
}
