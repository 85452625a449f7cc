package unnamed;

/**
 * Session state of the upgrade prompt: while buffered, the prompt waits for a home reload
 * ("reload_os" or "lazy_load") before it may show, which then clears the flag.
 */
public final class MediaSink {
    public boolean buffered;
}
