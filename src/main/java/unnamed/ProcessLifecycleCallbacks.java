/*
 * Application-wide activity callbacks that keep the process lifecycle owner's started and resumed
 * counts. Each pre-create adds a PostActivityCallbacks to the activity, which raises the started
 * count and forwards resumes. Stop and pause here lower the counts: a started count of zero sends
 * ON_STOP when isChangingConfig is set, and a resumed count of zero posts the owner's delayed
 * runnable after 700 ms. Below API 29, the report fragment also gets the owner's listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks extends LifecycleCallbacksBase {
    final ProcessLifecycleOwner owner;

    public ProcessLifecycleCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        this.owner = processLifecycleOwner;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        // getClass() throws NullPointerException if the activity is null.
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        // Each activity gets its own PostActivityCallbacks, all sharing this owner.
        PostActivityCallbacks postActivityCallbacks = new PostActivityCallbacks(processLifecycleOwner);
        ActivityCallbackRegistrar.register(activity, postActivityCallbacks);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        // With two started activities, the first stop leaves 1 and sends nothing. The second
        // leaves 0, and if isChangingConfig is set it sends ON_STOP and sets stopSent, so the next
        // first start sends ON_START again.
        int i = processLifecycleOwner.startedCount - 1;
        processLifecycleOwner.startedCount = i;
        if (i == 0 && processLifecycleOwner.isChangingConfig) {
            LifecycleRegistry registry = processLifecycleOwner.registry;
            registry.handleEvent(LifecycleEvent.ON_STOP);
            processLifecycleOwner.stopSent = true;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = this.owner;
        int i = processLifecycleOwner.resumedCount - 1;
        processLifecycleOwner.resumedCount = i;
        // The runnable is posted with a 700 ms delay rather than run at once; getClass() throws if
        // the handler is null.
        if (i == 0) {
            Handler handler = processLifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(processLifecycleOwner.delayedRunnable, 700L);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // On API 29 and above nothing is done here.
        if (Build.VERSION.SDK_INT < 29) {
            int i = LifecycleReportFragment.legacyFlag;
            // The report fragment must already be added under this tag, or getClass() below throws
            // NullPointerException.
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            findFragmentByTag.getClass();
            ((LifecycleReportFragment) findFragmentByTag).listener = this.owner.initializationListener;
        }
    }
}
