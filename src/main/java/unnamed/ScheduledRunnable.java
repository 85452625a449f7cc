package unnamed;

/**
 * Defers a playTransition call with the captured info, time and attempt; every kind but 22 runs
 * that call. Kind 22 (ThemePackageUtils.scheduleRefresh) hands a font request's failure reason to
 * its callback.
 */
public final class ScheduledRunnable implements Runnable {
    public final int kind;

    public final PrivateSpaceHeader owner;

    public final PreviewTransition info;

    public final long timeMillis;

    public final int attempt;

    /** Kind 22: the font callback told of the failure (attempt holds the reason). */
    public final ThemePackageUtils callback;

    public ScheduledRunnable(PrivateSpaceHeader transition, PreviewTransition transition2, long timeMillis, int attempt, int i) {
        this.kind = i;
        this.owner = transition;
        this.info = transition2;
        this.timeMillis = timeMillis;
        this.attempt = attempt;
        this.callback = null;
    }

    public ScheduledRunnable(ThemePackageUtils callback, int reason, int i) {
        this.kind = i;
        this.owner = null;
        this.info = null;
        this.timeMillis = 0L;
        this.attempt = reason;
        this.callback = callback;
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
            case 22:
                this.callback.setIconSize(i2);
                break;
            default:
                transition.playTransition(previewTransition, j, i2);
                break;
        }
    }
}
