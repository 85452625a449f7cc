package unnamed;

/**
 * The source that a HandleProvider wraps.
 */
public interface HandleSource {
    SessionHandle obtainHandle(int mode, boolean writable);
}
