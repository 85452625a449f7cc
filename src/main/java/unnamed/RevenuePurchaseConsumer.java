/*
 * Casts the received value to Boolean, then passes it with this consumer, and through it the
 * activity, tag and count, into a DispatchRunnable6 built with the constant 27, which
 * ThreadUtils.runOnMainThread runs.
 */
package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

/**
 * Forwards the received flag to the main thread.
 */
public final class RevenuePurchaseConsumer implements Consumer2 {
    public final RevenueActivity activity;
    public final String tag;
    public final int count;

    public RevenuePurchaseConsumer(RevenueActivity revenueActivity, String tag, int count) {
        this.activity = revenueActivity;
        this.tag = tag;
        this.count = count;
    }
    @Override
    public void accept(Object value) {
        // A non-Boolean value fails this cast with ClassCastException, while null passes through.
        Boolean result = (Boolean) value;
        ThreadUtils.runOnMainThread(new DispatchRunnable6(27, this, result));
    }
}
