package unnamed;

/**
 * Adds nothing to LauncherCompatUtils; it exists only as a separate final type.
 */
public final class DefaultTaskHandler extends LauncherCompatUtils {
}
