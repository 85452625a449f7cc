package unnamed;

/**
 * Adds nothing to MenuHelper; it exists only as a separate type.
 */
public final class FallbackDelegate extends MenuHelper {
}
