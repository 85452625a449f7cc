package unnamed;

/**
 * Stand-in for a step runner of Cronet's Java implementation (cronet-fallback, not served): runs
 * a step of a request (kind 2, the only kind built); an exception it throws fails the request.
 */
public final class CallbackTask2 implements Runnable {
    public final CronetRequest request;
    public final AsyncAction task;

    public CallbackTask2(CronetRequest request, AsyncAction task, int kind) {
        this.request = request;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.execute();
        } catch (Throwable t) {
            request.fail(new ExceptionWrapper("Exception in a request step", t));
        }
    }
}
