package unnamed;

/**
 * Base of the settings groups (gesture, holo, private space, notification dot ... settings), each
 * a set of CachedResourceValue fields.
 */
public abstract class GestureConfigBase {
}
