package unnamed;

/**
 * Whether a progress indicator is animating, and its mode (0 while it shows nothing).
 */
public final class ProgressState {
    public int mode;
    public boolean running;
    public boolean visible = true;

    public boolean isRunning(boolean requireVisible) {
        return running && (!requireVisible || visible);
    }
}
