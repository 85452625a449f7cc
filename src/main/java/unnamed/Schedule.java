package unnamed;

/**
 * When something is to run, as MultiDispatcher.wrapDelayed passes it on: ImmediateSchedule runs at
 * once, DelayedSchedule shifts another schedule by a delay.
 */
public interface Schedule {
}
