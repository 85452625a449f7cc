package unnamed;

/** Identifies a scheduled task to cancel (LauncherUtils5.cancelTask); no member is read. */
public interface TaskKey {
}
