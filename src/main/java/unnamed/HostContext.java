package unnamed;

/**
 * The activity that hosts a launcher screen, as handed to tasks that act on its behalf.
 */
public interface HostContext {
}
