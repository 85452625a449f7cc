package unnamed;

/**
 * Marks a holder of shared static launcher helpers (ViewFinder2). It declares no members: the
 * helpers are static and nothing calls through this type.
 */
public interface LauncherToolkit {
}
