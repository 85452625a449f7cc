package unnamed;

import android.content.Context;

/**
 * NativeSearchAdProvider's timers: kind 0 drops the paused ad once its lifetime is over; kind 1
 * runs when the no-result cooldown ends and checks again whether an ad can be offered; kind 2
 * preloads the next ad a minute before that (context: the application context).
 */
public final class AdTimeoutRunnable implements Runnable {
    public final NativeSearchAdProvider provider;
    public final int kind;
    public final Context context;

    public AdTimeoutRunnable(NativeSearchAdProvider provider, int kind) {
        this(provider, kind, null);
    }

    public AdTimeoutRunnable(NativeSearchAdProvider provider, int kind, Context context) {
        this.provider = provider;
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 0) {
            provider.removeAdSlot();
        } else if (kind == 2) {
            provider.refreshTask = null;
            provider.refreshIfStale(context);
        } else {
            provider.expiryTask = null;
            provider.trackImpression();
        }
    }
}
