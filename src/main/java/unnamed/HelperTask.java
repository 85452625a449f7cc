package unnamed;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

/**
 * Work queued on the auth helper's executor. Kind 0 runs when the proxy activity is destroyed
 * (AuthProxyActivity.onDestroy, after it marks the helper destroyed): a request still under way
 * fails, and its prompt is cancelled, so its listener hears a failure rather than nothing.
 */
public final class HelperTask implements Runnable {
    public final AuthHelper helper;
    public final int kind;

    public HelperTask(AuthHelper helper, int kind) {
        this.helper = helper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        helper.isCancelled = true;
        DrawPlan plan = helper.currentRequest;
        if (plan != null) {
            helper.finish(plan, false, true);
        }
    }
}
