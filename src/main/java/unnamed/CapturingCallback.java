/*
 * Holds four captured objects and implements several callback interfaces. Each callback method
 * casts the four slots to the types it needs and forwards them, so an instance is only usable
 * through the interface whose types were stored in it. onComplete runs a confirmation-dialog flow:
 * it gives up on a failed task or a finishing activity. Otherwise it either skips confirmation or
 * starts a dialog activity that reports back through a result receiver, and both paths end in the
 * same completion listener. onViewClicked maps a clicked style view to a list style, saves it and
 * runs a follow-up task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.appcheck.FirebaseAppCheckRegistrar;
import com.google.firebase.firestore.auth.User;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.util.AsyncQueue;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.firestore.util.Supplier;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CapturingCallback implements CompletionCallback, OnCancelListener, ComponentFactory, Listener, Supplier, InstanceFactory {
    /**
     * Set only in the constructor; which concrete type each slot must hold depends on the callback
     * method that will read it, and a mismatch throws ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CapturingCallback(Object obj, Object obj2, Object obj3, Object obj4) {
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final Object create(ContainerHolder container) {
        // All four slots must be com.google.firebase.components.a instances; they are passed with
        // the container to the registrar's factory method.
        return FirebaseAppCheckRegistrar.a((com.google.firebase.components.a) this.first, (com.google.firebase.components.a) this.second, (com.google.firebase.components.a) this.third, (com.google.firebase.components.a) this.fourth, container);
    }

    @Override
    public final Object get() {
        // Slots must be a LocalStore, HashSet, List and Timestamp2, in that order.
        return LocalStore.d((LocalStore) this.first, (HashSet) this.second, (List) this.third, (Timestamp2) this.fourth);
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task taskResult) {
        BytesResponseConverter bytesResponseConverter = (BytesResponseConverter) this.first;
        String str = (String) this.second;
        Activity activity = (LauncherSettings) this.third;
        IndexedTuple indexedTuple = (IndexedTuple) this.fourth;
        // Each early exit clears the converter's compressed flag before logging the reason with
        // the captured string.
        if (!taskResult.isSuccessful()) {
            bytesResponseConverter.compressed = false;
            BytesResponseConverter.logRateAction("passive_request_failed", str);
            return;
        }
        // Checked after the request because the task completes later, so no dialog is launched on
        // an activity that is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            bytesResponseConverter.compressed = false;
            BytesResponseConverter.logRateAction("passive_activity_not_ready_after_request", str);
            return;
        }
        RequestResultData requestResult = (RequestResultData) taskResult.getResult();
        com.google.android.gms.tasks.Task task;
        // A result that skips confirmation becomes an already-completed task, so the listener at
        // the end still runs.
        if (requestResult.skipConfirmation) {
            task = com.google.android.gms.tasks.Tasks.forResult(null);
        } else {
            // Shows the confirmation dialog and completes the task from its result receiver
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", requestResult.confirmationIntent);
            // The caller's system UI visibility flags travel with the confirmation intent to the
            // dialog activity.
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompleter taskCompleter = new TaskCompleter();
            // The result receiver posts on the handler taken from the fourth slot and completes
            // the TaskCompleter whose task is awaited below.
            Handler handler = (Handler) indexedTuple.handler;
            intent.putExtra("result_receiver", new TaskResultReceiver(handler, taskCompleter));
            activity.startActivity(intent);
            task = taskCompleter.task;
        }
        // Both branches converge here; MultiTaskAction mode 4 receives the converter and string.
        task.addOnCompleteListener(new MultiTaskAction(4, bytesResponseConverter, str));
    }

    @Override
    public final void onValue(Object obj) {
        // Slots must be a FirestoreClient, AtomicBoolean, TaskCompleter and AsyncQueue; the
        // emitted value is passed on as the User.
        FirestoreClient.a((FirestoreClient) this.first, (AtomicBoolean) this.second, (TaskCompleter) this.third, (AsyncQueue) this.fourth, (User) obj);
    }

    @Override
    public final void onCancel() {
        View view = (View) this.first;
        androidx.fragment.app.f containerInfo = (androidx.fragment.app.f) this.second;
        androidx.fragment.app.e completion = (androidx.fragment.app.d) this.third;
        androidx.fragment.app.v operation = (androidx.fragment.app.v) this.fourth;
        // The animation is cleared and the container's view transition ended before completion is
        // signalled, so completion never runs while the view is still marked as transitioning.
        view.clearAnimation();
        containerInfo.a.endViewTransition(view);
        completion.a();
        if (androidx.fragment.app.p.G(2)) {
            operation.toString();
        }
    }

    public final void onViewClicked(View view) {
        ThemePreviewFragment themePreviewFragment = (ThemePreviewFragment) this.first;
        ListStyleBinding styleBinding = (ListStyleBinding) this.second;
        HomeSettings homeSettings = (HomeSettings) this.third;
        TaskRunnable11 taskRunnable11 = (TaskRunnable11) this.fourth;
        // Views are matched by identity; any view other than the three listed, including the first
        // style view, selects style 1. Example: a click on styleThreeView sets listStyle to 3,
        // saves, then runs the task.
        if (view == styleBinding.styleTwoView) {
            homeSettings.listStyle = 2;
        } else if (view == styleBinding.styleThreeView) {
            homeSettings.listStyle = 3;
        } else if (view == styleBinding.styleFourView) {
            homeSettings.listStyle = 4;
        } else {
            homeSettings.listStyle = 1;
        }
        // Options are saved before the follow-up runnable runs, so it sees the new style.
        themePreviewFragment.saveOptions(homeSettings);
        taskRunnable11.run();
    }
}
