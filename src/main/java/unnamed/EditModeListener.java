package unnamed;

/**
 * Marks a module that follows the launcher's edit mode (GlanceModule). Nothing calls a member
 * through it.
 */
public interface EditModeListener {
}
