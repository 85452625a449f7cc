package unnamed;

/**
 * Told when a panel is expanded or collapsed.
 */
public interface ExpansionListener {
    void onExpandedChanged(boolean expanded);
}
