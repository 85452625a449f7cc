package unnamed;

/**
 * Hands out session handles.
 */
public interface HandleProvider {
    SessionHandle obtainHandle(int mode, boolean writable);
}
