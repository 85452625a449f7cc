package unnamed;

/**
 * Called by PlayServicesCheck once its result is known, possibly on a background thread; the work
 * is moved to the main thread. Kind 1 holds a RewardedAccessManager (owner) and rechecks its
 * connectivity; other kinds do nothing.
 */
public final class ReadyCallback2 {
    public final int kind;
    public final Object owner;
    /** The install state ObfuscatedTaskRunner 1 flushes for the other kinds; none is handed in here. */
    public Object installState;

    public ReadyCallback2(int kind, Object target) {
        this.kind = kind;
        this.owner = kind == 1 ? target : null;
    }

    public final void onReady() {
        switch (this.kind) {
            case 1:
                ThreadUtils.runOnMain(new ActionTask3(19, this));
                return;
            default:
                return;
        }
    }
}
