package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

// Stand-in for the rewarded-ad access flow (no ad service is built): it is never available, so
// each request is reported finished at once and no reward is ever granted.
public final class RewardedAccessFlow {
    public final Activity activity;
    public final Object store;
    public final RewardConfig config;
    public TaggedPair callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Nothing loads, so being ready, timing out and retrying all end the flow.
    public final Runnable readyTask = this::finish;
    public final Runnable timeoutTask = new TimeoutAction(this, 0);
    public final Runnable retryTask = this::finish;
    public boolean loading;
    public boolean showing;
    public boolean released;
    public boolean dismissedByFlow;
    public DialogHolder dialog;
    public Object pendingAd;

    public RewardedAccessFlow(Activity activity, Object store, RewardConfig config, TaggedPair callback) {
        this.activity = activity;
        this.store = store;
        this.config = config;
        this.callback = callback;
    }

    public boolean isAvailable() {
        return false;
    }

    public boolean hasTimeout() {
        return false;
    }

    public void prepare() {
        clearPending();
    }

    public void clearPending() {
        pendingAd = null;
    }

    public void logEvent(String action, boolean withTimeout) {
        Log.i("RewardedAccess", action + " " + config.key + " timeout=" + withTimeout);
    }

    public void finish() {
        if (!released) {
            callback.onFinished(this);
        }
    }
}
