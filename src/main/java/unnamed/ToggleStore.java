package unnamed;

/** Saves an item's checked state and answers the result. */
public interface ToggleStore {
    void update(long id, boolean checked, ToggleResult result);
}
