package unnamed;

/**
 * Host of the home grid options: applies a chosen grid size and stores the options
 * (SwitchingCallback's grid-size and option branches, IndexedTaskRunnable's default kind).
 */
public interface IoTaskHost {
    void savePreferences(FpPreferences preferences);

    void updateGrid(GridLayoutResult layout, FpPreferences preferences);

    /** Asks to change option value to kind; then runs the callback. */
    void requestChange(int value, int kind, Runnable then);
}
