package unnamed;

/**
 * Where ThrottledStateChecker reads its two flags: the current state, the two flags (null while
 * they can't be read) and when they last changed.
 */
public interface StatusSource {
    int getState();

    Boolean getPrimaryFlag();

    Boolean getSecondaryFlag();

    long getLastChangeTime();
}
