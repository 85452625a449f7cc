package unnamed;

/**
 * An event about an app, handed to an EventReceiver on the main thread.
 */
public final class AppEvent {
}
