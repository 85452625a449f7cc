package unnamed;

/**
 * Adds nothing to InsetsControllerLegacy; it exists only as a separate final type.
 */
public final class DefaultTaskHandler extends InsetsControllerLegacy {
}
