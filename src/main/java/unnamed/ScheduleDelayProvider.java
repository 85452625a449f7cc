package unnamed;

/**
 * Gives the delay by which MultiDispatcher.wrapDelayed shifts a schedule. The first commit names
 * this role DelayProvider too; here that name is the coroutine dispatchers' delay interface.
 */
public interface ScheduleDelayProvider {
    int getDelay();
}
