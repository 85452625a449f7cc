package unnamed;

/**
 * Supertype of MessageMarker; no caller uses a member through this type.
 */
public interface MessageAccessor {
}
