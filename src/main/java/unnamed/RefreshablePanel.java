package unnamed;

/**
 * A panel that can reload what it shows.
 */
public interface RefreshablePanel {
    void refresh();
}
