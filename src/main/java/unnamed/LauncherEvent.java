package unnamed;

/**
 * Marks an event the launcher hands to its ItemEventListeners (for instance the terminal, which
 * hides its keyboard on any event but its own command-line ones).
 */
public interface LauncherEvent {
}
