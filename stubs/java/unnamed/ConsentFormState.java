package unnamed;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the User Messaging Platform's consent form (UMP is not served): what the form's
 * page commands (HandlerSet.handleAction) read and clear. No form is loaded or shown here.
 */
public final class ConsentFormState {
    public final Application application;
    public final ConsentStorage storage;
    public final ErrorDispatcher errorDispatcher = new ErrorDispatcher();
    public final AtomicReference pendingCallback = new AtomicReference();
    public final AtomicReference lifecycleWatcherRef = new AtomicReference();
    public final AtomicReference formCallback = new AtomicReference();
    public final ActivityHolder activityHolder = new ActivityHolder();
    public boolean loading;
    public boolean shown;
    public Dialog dialog;
    /** The last error the form reported. */
    public ConsentError lastError;

    public ConsentFormState(Application application) {
        this.application = application;
        this.storage = new ConsentStorage(application);
    }

    public void notifyError(ConsentError error) {
        this.lastError = error;
    }

    /** The activity the form is shown over, if any. */
    public static final class ActivityHolder {
        public android.app.Activity activity;
    }
}
