package unnamed;

/**
 * Stand-in for the single-process proto data store's (not served) scope its updates run in; an
 * update started after the scope ended is cancelled (Awaiter.checkScope).
 */
public interface UpdateScope {
    boolean isActive();
}
