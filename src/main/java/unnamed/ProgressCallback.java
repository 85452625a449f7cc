package unnamed;

/**
 * Marks a component that follows a progress (FolderModule, StateHolder5); nothing calls a member
 * through it. PrivateSpaceHeader's `new ProgressCallback(this, kind)` end-of-animation runnables
 * are another role under this name.
 */
public interface ProgressCallback {
}
