package unnamed;

/**
 * NativeSearchAdProvider's timers: kind 0 drops the paused ad once its lifetime is over; kind 1
 * runs when the no-result cooldown ends and checks again whether an ad can be offered.
 */
public final class AdTimeoutRunnable implements Runnable {
    public final NativeSearchAdProvider provider;
    public final int kind;

    public AdTimeoutRunnable(NativeSearchAdProvider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            provider.removeAdSlot();
        } else {
            provider.expiryTask = null;
            provider.trackImpression();
        }
    }
}
