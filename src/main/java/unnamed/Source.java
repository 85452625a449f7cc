package unnamed;

/**
 * The common base of the asynchronous handles (AsyncJob, ExtendedCallbacks) and of what a future
 * is built from: it names the kind, and the handles add their own members.
 */
public interface Source {
}
