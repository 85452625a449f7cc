package unnamed;

/**
 * The owner whose lifecycle events are reported (to lifecycle observers and event handlers).
 */
public interface TimeContext {
}
