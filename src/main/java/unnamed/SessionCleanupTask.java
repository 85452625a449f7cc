/*
 * Runs one of two actions on a SessionManager for a ShareResult, chosen by type: 0 hands the
 * result to handleResult, and any other value clears state tied to the result's id.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

public final class SessionCleanupTask implements Runnable {
    public final SessionManager manager;
    public final ShareResult result;

    public SessionCleanupTask(SessionManager manager, ShareResult result, int type) {
        this.type = type;
        this.manager = manager;
        this.result = result;
    }
    public final int type;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.manager.handleResult(this.result);
                return;

            default:
                SessionManager sessionManager = this.manager;
                String id = this.result.id;
                Application application = sessionManager.application;
                ShareResult savedResult = PurchaseConfirmationState.readState(application);
                // The saved confirmation is marked consumed only when one is stored, is valid and
                // has the same id; TextUtils.equals treats two nulls as equal.
                if (savedResult != null && savedResult.isValid() && TextUtils.equals(savedResult.id, id)) {
                    PurchaseConfirmationState.markConsumed(application, id);
                }
                if (TextUtils.equals(sessionManager.activeId, id)) {
                    sessionManager.activeId = null;
                }
                // The pending state and listener are cleared whatever the id, while activeId is
                // cleared only when it matched.
                sessionManager.pendingState = null;
                sessionManager.pendingListener = null;
                return;
        }

    }
}
