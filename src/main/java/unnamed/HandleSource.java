package unnamed;

/** Gives out a pooled session handle for a kind; flag as the caller passes it. */
public interface HandleSource {
    SessionHandle obtainHandle(int kind, boolean flag);
}
