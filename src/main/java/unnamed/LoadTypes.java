package unnamed;

/**
 * LoadResult event kinds beside DockItemKind's: EXTENDED tells the Metro page (dock count 4) that an
 * app's entry changed (TaskRunner3's label edit); the base workspace ignores it and MetroScreen
 * reloads its tiles on every event.
 */
public final class LoadTypes {
    public static final int EXTENDED = 4;

    private LoadTypes() {
    }
}
