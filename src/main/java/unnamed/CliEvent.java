package unnamed;

/**
 * Marks a launcher event that the command line itself raised; the terminal keeps its keyboard
 * open for these and hides it on any other event (when auto-hide is on).
 */
public interface CliEvent extends LauncherEvent {
}
