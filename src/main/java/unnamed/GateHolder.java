package unnamed;

/** The gate object a LaunchTracker built for a repository lookup carries; no member is read. */
public interface GateHolder {
}
