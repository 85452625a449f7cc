package unnamed;

/**
 * Defers a playTransition call with the captured info, time and attempt. Every kind value runs the
 * same call.
 */
public final class ScheduledRunnable implements Runnable {
    public final int kind;

    public final PrivateSpaceHeader owner;

    public final PreviewTransition info;

    public final long timeMillis;

    public final int attempt;

    public ScheduledRunnable(PrivateSpaceHeader transition, PreviewTransition transition2, long timeMillis, int attempt, int i) {
        this.kind = i;
        this.owner = transition;
        this.info = transition2;
        this.timeMillis = timeMillis;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.attempt;
        long j = this.timeMillis;
        PreviewTransition previewTransition = this.info;
        PrivateSpaceHeader transition = this.owner;
        switch (i) {
            case 0:
                transition.playTransition(previewTransition, j, i2);
                break;
            default:
                transition.playTransition(previewTransition, j, i2);
                break;
        }
    }
}
