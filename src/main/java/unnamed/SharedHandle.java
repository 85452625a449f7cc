package unnamed;

/** A process-wide handle LauncherUtils keeps (sharedHandle); nothing reads a member of it. */
public interface SharedHandle {
}
