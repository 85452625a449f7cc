package unnamed;

public final class ConsentErrorTask implements Runnable {
    public final int task;
    public final ConsentFormCallback callback;


    public ConsentErrorTask(ConsentFormCallback callback, int task) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each task reports a fixed error through onFormDismissed. Task 0 uses code 1 and the
        // others use code 3; any value above 2 gives the loading message.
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
            default:
                callback.onFormDismissed(new ConsentError(3, "Privacy options form is being loading. Please try again later.").asError());
        }
    }
}
