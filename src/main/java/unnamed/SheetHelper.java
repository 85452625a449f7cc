package unnamed;

/** A bottom sheet's drag helper: whether the sheet is still settling. */
public interface SheetHelper {
    boolean isSettling();
}
