package unnamed;

/**
 * Marks one idle period of a call client: handed to idle listeners when its last active call
 * group ends.
 */
public final class IdleToken {
}
