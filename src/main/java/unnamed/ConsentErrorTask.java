/*
 * Delivers a consent error when run: either the error of a failed consent info update, passed to
 * its failure listener, or one of four fixed errors, passed to a form callback's onFormDismissed
 * and chosen by task.
 */
package unnamed;

public final class ConsentErrorTask implements Runnable {
    public final int task;
    public final ConsentFormCallback callback;
    public final ItemEventListener failureListener;
    public final ConsentException error;


    /**
     * Form-callback variant; with failureListener null, run picks its message by task.
     */
    public ConsentErrorTask(ConsentFormCallback callback, int task) {
        this.task = task;
        this.callback = callback;
        this.failureListener = null;
        this.error = null;
    }

    /**
     * A failed consent info update (task 0: the request's own error, 1: an unexpected exception)
     * handed to the update's failure listener.
     */
    public ConsentErrorTask(ItemEventListener failureListener, ConsentException error, int task) {
        this.task = task;
        this.callback = null;
        this.failureListener = failureListener;
        this.error = error;
    }

    @Override
    public void run() {
        // The listener path wins whenever failureListener is set and ignores task, copying the
        // exception's code and message into a new ConsentError.
        if (failureListener != null) {
            failureListener.onEvent(new ConsentError(error.code, error.getMessage()).asError());
            return;
        }
        switch (task) {
            case 0:
                callback.onFormDismissed(new ConsentError(1, "No consentInformation.").asError());
                break;
            case 1:
                callback.onFormDismissed(new ConsentError(3, "No valid response received yet.").asError());
                break;
            case 2:
                callback.onFormDismissed(new ConsentError(3, "Privacy options form is not required.").asError());
                break;
            // Every task value above 2 gets the still-loading message.
            default:
                callback.onFormDismissed(new ConsentError(3, "Privacy options form is being loading. Please try again later.").asError());
        }
    }
}
