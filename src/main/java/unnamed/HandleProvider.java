package unnamed;

/** Gives out a session handle wrapped together with the provider it came through. */
public interface HandleProvider {
    ObjectWrapper obtainHandle(int kind, boolean flag);
}
