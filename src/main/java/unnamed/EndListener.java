package unnamed;

/** HoloGridController's end-of-work hooks. */
public interface EndListener {
    /** Ends the pending write (ListUpdateRunnable calls it once the folder list is stored). */
    void flush();

    void onStop();
}
