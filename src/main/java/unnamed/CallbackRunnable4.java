/*
 * Wraps a Runnable so that its outcome reaches the SettableCompletion held as the listener's
 * target, with mode choosing how exceptions and success are reported.
 */
package unnamed;

/**
 * Runs a task and reports failures, and in one mode also completion, to the listener's target.
 **/
public final class CallbackRunnable4 implements Runnable {

    public final TaggedWrapper2 listener;
    public final Runnable runnable;
    public final int mode;

    public CallbackRunnable4(Runnable runnable, TaggedWrapper2 listener, int mode) {
        this.runnable = runnable;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Mode 1 reports a failure and swallows it; success is not signalled.
        if (mode == 1) {
            try {
                runnable.run();
            } catch (Exception e) {
                ((SettableCompletion) listener.target).fail(e);
            }
        } else if (mode != 0) {
            // Any mode other than 0 and 1 also completes the target with null on success.
            CompletionHandler completionHandler = (SettableCompletion) listener.target;
            try {
                runnable.run();
                completionHandler.complete(null);
            } catch (Exception e) {
                completionHandler.fail(e);
            }
        } else {
            // Mode 0 reports the failure and then rethrows it, so the executing thread also sees
            // it.
            try {
                runnable.run();
            } catch (Exception e) {
                ((SettableCompletion) listener.target).fail(e);
                throw e;
            }
        }
    }

}
