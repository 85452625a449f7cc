package unnamed;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenueActivityCallback implements Callback4, CallbackSource {

    public final RevenueActivity activity;

    public RevenueActivityCallback(RevenueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Event2 event) {
        ThreadUtils.runOnMain(new DispatchRunnable5(9, this, event));
    }
}
