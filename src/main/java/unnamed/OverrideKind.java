package unnamed;

/**
 * The kinds of override an event can carry.
 */
public enum OverrideKind {
    NONE,
    EVENT_OVERRIDE
}
