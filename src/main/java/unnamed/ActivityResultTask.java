package unnamed;

import android.app.Activity;

import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

/**
 * Hands an activity result to the auth helper on its executor (AuthProxyActivity.onActivityResult):
 * kind 0 is the device-credential screen's result. When the helper's current request is the one
 * waiting on that screen (state 4) under this request code, the request finishes, passing when
 * the result is RESULT_OK; any other result is not the helper's and is dropped.
 */
public final class ActivityResultTask implements Runnable {
    public final AuthHelper helper;
    public final int requestCode;
    public final int resultCode;
    public final int kind;

    public ActivityResultTask(AuthHelper helper, int requestCode, int resultCode, int kind) {
        this.helper = helper;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        DrawPlan plan = helper.currentRequest;
        if (plan == null || plan.state != 4 || plan.requestCode != requestCode) {
            return;
        }
        helper.finish(plan, resultCode == Activity.RESULT_OK, false);
    }
}
