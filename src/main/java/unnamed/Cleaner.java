package unnamed;

/** A clean-up role ModeDispatcher takes on; no member of it is called. */
public interface Cleaner {
}
