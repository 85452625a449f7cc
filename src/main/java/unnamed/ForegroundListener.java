package unnamed;

/** Registered with ForegroundTracker, which walks its listeners when the app changes foreground state. */
public interface ForegroundListener {
}
