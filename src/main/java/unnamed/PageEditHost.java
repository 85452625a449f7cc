package unnamed;

/**
 * A page host that has an edit mode.
 */
public interface PageEditHost {
    void onEditModeChanged(boolean editing);
}
