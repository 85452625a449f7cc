package unnamed;

/**
 * An action held back to run later (a deferred tap, the step after an animation or a confirmed
 * page unlock); whoever holds it calls run() once, or cancels it through ThreadUtils.cancel.
 */
public interface PendingAction extends Runnable {
}
