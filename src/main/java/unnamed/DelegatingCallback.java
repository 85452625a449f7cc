/*
 * One holder of four untyped slots implements five callback interfaces. Each method casts the
 * slots to the types it expects, so a cast fails if the slots were filled for another interface.
 * onResult settles a pending operation against RequestCache, and provide forwards to the App Check
 * registrar. onComplete turns a review-info task into a review dialog launch, onEvent runs a
 * completion runnable after optional background work, and onItemClick saves the chosen home
 * option.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.firebase.appcheck.FirebaseAppCheckRegistrar;

import java.util.ArrayList;

public final class DelegatingCallback
        implements CompletionCallback, ItemProvider, Consumer5, Callback2, OnItemClickListener {

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DelegatingCallback(Object param1, Object param2, Object param3, Object param4) {
        this.first = param1;
        this.second = param2;
        this.third = param3;
        this.fourth = param4;
    }

    /**
     * Results for any operation other than the manager's current one are ignored. If the result is
     * unavailable or not ready, the deletable is removed, with any RuntimeException swallowed, and
     * the operation is deferred. Otherwise RequestCache is checked twice under its lock: a started
     * and completed match clears the operation, a started but unfinished match deletes and defers,
     * and no started match does nothing.
     */
    @Override
    public void onResult(boolean available) {
        final LauncherWidgetManager launcherWidgetManager = (LauncherWidgetManager) this.first;
        final PendingShortcutOperation pendingAddWidgetInfo = (PendingShortcutOperation) this.second;
        final LauncherItemEntity homeMetadata = (LauncherItemEntity) this.third;
        final Deletable deletable = (Deletable) this.fourth;
        if (launcherWidgetManager.isCurrentOperation(pendingAddWidgetInfo)) {
            // Written under the manager's monitor so readers synchronized on the same manager see
            // the latest value.
            synchronized (launcherWidgetManager) {
                launcherWidgetManager.launcherItemReady = available;
            }
            if (!available || !RequestCache.isReady(pendingAddWidgetInfo)) {
                try {
                    deletable.delete();
                } catch (RuntimeException e) {
                }
                launcherWidgetManager.launchDeferred(pendingAddWidgetInfo, homeMetadata);
                return;
            }
            Object lock = RequestCache.lock;
            boolean postListener = false;
            synchronized (lock) {
                PendingEntry pendingForListener = RequestCache.pendingRequest;
                if (pendingForListener != null && ((PendingShortcutOperation) pendingForListener.target).matches(pendingAddWidgetInfo) && RequestCache.pendingRequest.started) {
                    postListener = true;
                }
            }
            if (postListener) {
                boolean confirmed = false;
                synchronized (lock) {
                    PendingEntry pendingForListener2 = RequestCache.pendingRequest;
                    if (pendingForListener2 != null && ((PendingShortcutOperation) pendingForListener2.target).matches(pendingAddWidgetInfo)) {
                        PendingEntry currentRequest = RequestCache.pendingRequest;
                        if (currentRequest.started && currentRequest.completed) {
                            confirmed = true;
                        }
                    }
                }
                if (confirmed) {
                    launcherWidgetManager.clearPendingOperation(pendingAddWidgetInfo);
                    return;
                }
                try {
                    deletable.delete();
                } catch (RuntimeException e) {
                }
                launcherWidgetManager.launchDeferred(pendingAddWidgetInfo, homeMetadata);
            }
        }
    }

    @Override
    public Object provide(SharedStateHolder container) {
        return FirebaseAppCheckRegistrar.a((com.google.firebase.components.a) this.first, (com.google.firebase.components.a) this.second, (com.google.firebase.components.a) this.third, (com.google.firebase.components.a) this.fourth, container);
    }

    /**
     * A failed task, or an activity that is finishing or destroyed, clears converter.buffered and
     * logs a reason. A no-op review info gives a task already finished with null. Otherwise the
     * confirmation intent, the decor view's system UI flags and a result receiver on the stored
     * handler go to PlayCoreDialogWrapperActivity, and callback.task is awaited. Either task gets
     * a TaskCallback with code 4.
     */
    @Override
    public void onComplete(com.google.android.gms.tasks.Task task) {
        ResponseConverter converter = (ResponseConverter) this.first;
        String str = (String) this.second;
        Activity a = (LauncherSettings) this.third;
        final IndexedTuple resolver = (IndexedTuple) this.fourth;
        if (!task.isSuccessful()) {
            converter.buffered = false;
            ResponseConverter.logRateAction("passive_request_failed", str);
            return;
        }
        com.google.android.gms.tasks.Task resultTask;
        if (a.isFinishing() || a.isDestroyed()) {
            converter.buffered = false;
            ResponseConverter.logRateAction("passive_activity_not_ready_after_request", str);
            return;
        }
        ReviewRequestInfo reviewInfo = (ReviewRequestInfo) task.getResult();
        if (((PendingReviewInfo) reviewInfo).isNoOp) {
            resultTask = com.google.android.gms.tasks.Tasks.forResult(null);
        } else {
            Intent intent = new Intent(a, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", ((PendingReviewInfo) reviewInfo).pendingIntent);
            intent.putExtra("window_flags", a.getWindow().getDecorView().getWindowSystemUiVisibility());
            TaskCompleter callback = new TaskCompleter();
            Handler handler = (Handler) resolver.handler;
            intent.putExtra("result_receiver", new CallbackResultReceiver(handler, callback));
            a.startActivity(intent);
            resultTask = callback.task;
        }
        resultTask.addOnCompleteListener(new TaskCallback(4, converter, str));
    }

    /**
     * An empty list runs the runnable at once. Otherwise a BackgroundTask with the list and the
     * locked-apps store is passed to AsyncDataStore.runOnMainThread, with the runnable wrapped in
     * a RunnableCallback.
     */
    @Override
    public void onEvent() {
        LockedAppsRepository lockedAppsRepository = (LockedAppsRepository) this.first;
        ArrayList items = (ArrayList) this.second;
        Runnable runnable = (Runnable) this.third;
        HomeMetadataRepository homeMetadataRepository = (HomeMetadataRepository) this.fourth;
        if (items.isEmpty()) {
            runnable.run();
            return;
        }
        // Throws a NullPointerException here if the repository is null, before any work is
        // scheduled.
        homeMetadataRepository.getClass();
        AsyncDataStore.runOnMainThread(new BackgroundTask(homeMetadataRepository, items, lockedAppsRepository.store, new RunnableCallback(runnable), 10));
    }

    /**
     * Maps the clicked view to option 2, 3 or 4, and any other view to 1; the selection is saved
     * before onSaved runs.
     */
    @Override
    public void onItemClick(View view) {
        ThemePreviewPanel saveHomeOptionLayout = (ThemePreviewPanel) this.first;
        HomeOptionViews optionViews = (HomeOptionViews) this.second;
        LauncherSettings2 launcherSettingsPreferencesCompat = (LauncherSettings2) this.third;
        DispatchRunnable5 onSaved = (DispatchRunnable5) this.fourth;
        if (view == optionViews.optionTwo) {
            launcherSettingsPreferencesCompat.selectedHomeOption = 2;
        } else if (view == optionViews.optionThree) {
            launcherSettingsPreferencesCompat.selectedHomeOption = 3;
        } else if (view == optionViews.optionFour) {
            launcherSettingsPreferencesCompat.selectedHomeOption = 4;
        } else {
            launcherSettingsPreferencesCompat.selectedHomeOption = 1;
        }
        saveHomeOptionLayout.saveHomeOptions(launcherSettingsPreferencesCompat);
        onSaved.run();
    }
}
