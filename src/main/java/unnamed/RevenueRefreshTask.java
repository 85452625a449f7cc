package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

/** Kind 0: the paywall page's product list was rebuilt, so its activity shows the products. */
public final class RevenueRefreshTask implements Runnable {
    public final RevenuePage page;
    public final int kind;

    public RevenueRefreshTask(RevenuePage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void run() {
        RevenueActivity activity = page.activity;
        if (activity != null && !activity.isFinishing()) {
            activity.showProductsState();
        }
    }
}
