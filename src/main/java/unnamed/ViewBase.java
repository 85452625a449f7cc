package unnamed;

/**
 * Adds nothing of its own; all behavior comes from IconEditHelper.
 */
public abstract class ViewBase extends IconEditHelper {
}
