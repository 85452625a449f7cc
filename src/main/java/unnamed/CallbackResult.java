package unnamed;

/**
 * The result a ResultCallback12 is handed. Its only receiver (ModeDispatcher) ignores it, so it
 * carries no members.
 */
public interface CallbackResult {
}
