/*
 * A single Runnable type that performs one of many unrelated deferred actions, chosen by kind, on
 * a target. The constructor fixes both values. run casts the target to the type its kind expects,
 * so a kind paired with the wrong target fails with ClassCastException. Every listed case returns.
 * Kind 16, and any value outside 0 to 28, falls through to the final lines, which update the
 * PrivateSpaceDrawer held by a DispatchingReceiver target. Several kinds hand work to an executor,
 * a thread pool or the main thread instead of finishing it inline.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.GridPreviewView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.local.IndexBackfiller;
import com.google.firebase.firestore.local.LruGarbageCollector;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

public final class SwitchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public SwitchRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Each kind runs a different deferred task on its target.
    @Override
    public final void run() {
        int i = this.kind;
        // Scroll index for kind 15; it stays 0 unless the sheet is past its midpoint.
        int index = 0;
        Object object = this.target;
        switch (i) {
            case 0: {
                ((GridContainerView)object).remeasureCells();
                return;
            }
            case 1: {
                GridPreviewView gridPreviewView = (GridPreviewView)object;
                // Kind 1 copies the current grid size into the start values and sets progress to
                // 1.0, so the next draw shows the preview at its end state.
                gridPreviewView.startColumns = gridPreviewView.columns;
                gridPreviewView.startRows = gridPreviewView.rows;
                gridPreviewView.progress = 1.0f;
                gridPreviewView.invalidate();
                return;
            }
            case 2: {
                SphereLoadingView sphereLoadingView = (SphereLoadingView)object;
                // Window visibility 0 is View.VISIBLE. While the view is enabled, visible and
                // shown, another animation frame is requested; otherwise the animating flag is
                // cleared and the pending frameTicker callback is removed.
                if (sphereLoadingView.enabled && sphereLoadingView.getWindowVisibility() == 0 && sphereLoadingView.isShown()) {
                    sphereLoadingView.postInvalidateOnAnimation();
                    return;
                }
                sphereLoadingView.animating = false;
                sphereLoadingView.removeCallbacks(sphereLoadingView.frameTicker);
                return;
            }
            case 3: {
                Loadable loadable = (Loadable)object;
                loadable.dismiss();
                return;
            }
            case 4: {
                // Kinds 4 and 14 pass their target to the static a method of the matching
                // Firestore scheduler class.
                IndexBackfiller.Scheduler.a((IndexBackfiller.Scheduler)object);
                return;
            }
            case 5: {
                SearchIndicatorView searchIndicatorView = (SearchIndicatorView)object;
                searchIndicatorView.invalidate();
                return;
            }
            case 6: {
                UploadSink uploadSink = (UploadSink)object;
                ++uploadSink.readState;
                return;
            }
            case 7: {
                TaskRunnable3 taskRunnable3 = (TaskRunnable3)object;
                // The trace section is closed on both paths: after a normal run, and before
                // rethrowing on failure. Any error from endSection is attached as suppressed, so
                // the original throwable is the one propagated.
                SafeTrace.beginSection("Cronet JavaUrlRequest.AsyncUrlRequestCallback#executeOnFallbackExecutor  onFailed running callback");
                try {
                    taskRunnable3.run();
                } catch (Throwable throwable) {
                    try {
                        Trace.endSection();
                    } catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                    throw throwable;
                }
                Trace.endSection();
                return;
            }
            case 8: {
                CronetCallbackHolder trafficInfoTask = (CronetCallbackHolder)object;
                try {
                    CronetRequest cronetTrafficLogger = trafficInfoTask.request;
                    // A RuntimeException from building or logging the traffic info is logged at
                    // info level and swallowed, so it does not escape this runnable.
                    cronetTrafficLogger.trafficLogger.logTrafficInfo(cronetTrafficLogger.requestInfo, trafficInfoTask.buildTrafficInfo());
                } catch (RuntimeException e) {
                    Log.i("xr2", "Error while trying to log CronetTrafficInfo: ", e);
                    return;
                }
                return;
            }
            case 9: {
                CallbackExecutor callbackExecutor = (CallbackExecutor)object;
                Runnable runnable;
                ArrayDeque arrayDeque = callbackExecutor.queue;
                // The drain is guarded by the queue's monitor. If another drain is running, this
                // returns at once; otherwise running becomes true exactly when an item was polled.
                // Items run outside the lock, so new ones can be queued meanwhile.
                synchronized (arrayDeque) {
                    if (callbackExecutor.running) {
                        return;
                    }
                    runnable = (Runnable)callbackExecutor.queue.pollFirst();
                    callbackExecutor.running = null != runnable;
                }
                // Each pass polls the next item and updates running under the lock, so the flag
                // drops to false only when the queue is seen empty.
                while (null != runnable) {
                    try {
                        runnable.run();
                    } catch (Throwable throwable) {
                        // If an item throws, running is reset and drainTask is resubmitted so the
                        // remaining items still get a drain. A rejected resubmission is ignored,
                        // and the original throwable is rethrown.
                        synchronized (callbackExecutor.queue) {
                            callbackExecutor.running = false;
                            try {
                                callbackExecutor.executor.execute(callbackExecutor.drainTask);
                            } catch (RejectedExecutionException ignored) {
                            }
                        }
                        throw throwable;
                    }
                    ArrayDeque arrayDeque2 = callbackExecutor.queue;
                    synchronized (arrayDeque2) {
                        runnable = (Runnable)callbackExecutor.queue.pollFirst();
                        callbackExecutor.running = null != runnable;
                    }
                }
                return;
            }
            case 10: {
                Runnable runnable = (Runnable)object;
                ThreadUtils.cachedPool.execute(runnable);
                return;
            }
            case 11: {
                AppCacheStore appCacheStore = (AppCacheStore)object;
                ReentrantLock lock = appCacheStore.lock;
                // Kind 11 removes counter items matching ShrinkPredicate(1) while holding the
                // store's lock; the finally block releases the lock even if removeIf throws.
                lock.lock();
                try {
                    ItemCounter itemCounter = appCacheStore.counter;
                    ShrinkPredicate shrinkPredicate = new ShrinkPredicate(1);
                    itemCounter.items.removeIf(shrinkPredicate);
                } finally {
                    lock.unlock();
                }
                return;
            }
            case 12: {
                GlassPlaygroundContainer glassPlaygroundContainer = (GlassPlaygroundContainer)object;
                glassPlaygroundContainer.applyBackground();
                return;
            }
            case 13: {
                PendingResult pendingResult = (PendingResult)object;
                // A null target is accepted here and does nothing; otherwise the result completes
                // with null.
                if (null == pendingResult) return;
                pendingResult.complete(null);
                return;
            }
            case 14: {
                LruGarbageCollector.GCScheduler.a((LruGarbageCollector.GCScheduler)object);
                return;
            }
            case 15: {
                TaskWrapper2 taskWrapper2 = (TaskWrapper2)object;
                StateHolder stateHolder = (StateHolder)taskWrapper2.payload;
                // Kind 15 gives up in several cases: the wrapper's flag is set, the sheet is not
                // attached at this position, the sheet is being dragged, or progress is at or
                // beyond either end (≤ 0 or ≥ 1).
                if (taskWrapper2.flag) return;
                BottomSheetState sheetState = (BottomSheetState)stateHolder.secondary;
                AnimatedView animatedView = (AnimatedView)stateHolder.primary;
                // Unboxing tertiary throws NullPointerException if it holds null.
                int position = (Integer) stateHolder.tertiary;
                if (!sheetState.isAttached(position, animatedView)) return;
                if (sheetState.dragging) return;
                float progress = sheetState.progress;
                if (progress <= 0.0f) return;
                if (progress >= 1.0f) return;
                int targetIndex = taskWrapper2.value;
                // Past the halfway point the sheet settles on the target index, otherwise on 0.
                if (!(BottomSheetState.interpolate(progress) < 0.5f)) {
                    // Example: an interpolated progress of 0.7 with targetIndex 4 scrolls to 4,
                    // and with targetIndex −1 the max clamps it to 0; at 0.3 the index stays 0.
                    index = Math.max(0, targetIndex);
                }
                // The attachment and drag checks are repeated immediately before scrolling.
                if (!sheetState.isAttached(position, animatedView)) return;
                if (sheetState.dragging) return;
                animatedView.scrollToOffset(index);
                return;
            }
            case 17: {
                DialogView dialogView = (DialogView)object;
                dialogView.onDismissRequested();
                return;
            }
            case 18: {
                PrivateSpaceDialogView privateSpaceDialogView = (PrivateSpaceDialogView)object;
                // Kind 18 turns every profile app into a LauncherItemEntity built with the fixed
                // arguments −2L and 100002, sets metaIndex to −2, and posts the list to the main
                // thread through a kind 21 TaskRunnable13 targeting the dialog.
                List list = PrivateSpaceManager.getProfileApps();
                ArrayList arrayList = new ArrayList(list.size());
                for (LauncherActivityInfo launcherActivityInfo : (List<LauncherActivityInfo>)list) {
                    LauncherItemEntity appItem = ItemFactory.createFromLauncherActivity(-2L, 100002, launcherActivityInfo);
                    appItem.metaIndex = -2;
                    arrayList.add(appItem);
                }
                ThreadUtils.runOnMainThread(new TaskRunnable13(21, privateSpaceDialogView, arrayList));
                return;
            }
            case 19: {
                MultiPageSettingFragment multiPageSettingFragment = (MultiPageSettingFragment)object;
                View anchor = ((ModulePageBinding)multiPageSettingFragment.binding).presetButton;
                PopupWindow popupWindow = (PopupWindow)multiPageSettingFragment.holder;
                // Kind 19 toggles the preset popup: a popup that is already showing is dismissed,
                // and nothing new is built.
                if (null != popupWindow && popupWindow.isShowing()) {
                    multiPageSettingFragment.dismissPopup();
                    return;
                }
                Context context = anchor.getContext();
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                int padding = LauncherUtils.dpToPxInt(6.0f);
                linearLayout.setPadding(padding, padding, padding, padding);
                int backgroundColor = multiPageSettingFragment.getHostContext().getColor(R.color.setting_page_item_bg);
                int strokeColor = ColorUtils.withAlpha(multiPageSettingFragment.getHostContext().getColor(R.color.panel_subtitle_color), 46);
                GradientDrawable gradientDrawable = MathUtils.createGradientDrawable(0);
                gradientDrawable.setCornerRadius(LauncherUtils.dpToPxInt(18.0f));
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setStroke(LauncherUtils.dpToPxInt(1.0f), strokeColor);
                linearLayout.setBackground(gradientDrawable);
                linearLayout.addView(multiPageSettingFragment.createPresetRow(context, R.string.module_page_preset_android_classic_title, new int[]{0, 1000, 0, 1003}));
                linearLayout.addView(multiPageSettingFragment.createPresetRow(context, R.string.module_page_preset_modern_os_title, new int[]{1001, 1000, 1002, 0}));
                // The width is the root width minus 50dp, clamped between 168dp and 220dp. In dp,
                // a 300dp root gives min(220, 250) = 220, and a 200dp root gives max(168, 150) =
                // 168.
                int width = Math.min(LauncherUtils.dpToPxInt(220.0f), Math.max(LauncherUtils.dpToPxInt(168.0f), ((ModulePageBinding)multiPageSettingFragment.binding).rootView.getWidth() - LauncherUtils.dpToPxInt(50.0f)));
                // Measuring at the exact width with unspecified height yields the content height
                // before the popup exists, which the upward offset needs.
                linearLayout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // showAsDropDown places the popup below the anchor; subtracting the anchor height,
                // this measured height and 10dp moves it up so its bottom sits 10dp above the
                // anchor's top.
                int measuredHeight = linearLayout.getMeasuredHeight();
                // A height of −2 is WRAP_CONTENT, and true makes the popup focusable. The window
                // is kept in holder so the next run can detect it and dismiss it.
                multiPageSettingFragment.holder = new PopupWindow(linearLayout, width, -2, true);
                ((PopupWindow)multiPageSettingFragment.holder).setOutsideTouchable(true);
                ((PopupWindow)multiPageSettingFragment.holder).setBackgroundDrawable(new ColorDrawable(0));
                ((PopupWindow)multiPageSettingFragment.holder).setClippingEnabled(true);
                ((PopupWindow)multiPageSettingFragment.holder).setElevation(LauncherUtils.dpToPxInt(10.0f));
                // Shown above the anchor view.
                ((PopupWindow)multiPageSettingFragment.holder).showAsDropDown(anchor, 0, -anchor.getHeight() - measuredHeight - LauncherUtils.dpToPxInt(10.0f));
                return;
            }
            case 20: {
                Refreshable refreshable = (Refreshable)object;
                refreshable.refresh();
                return;
            }
            case 21: {
                AppDrawerPopupMenu appDrawerPopupMenu = (AppDrawerPopupMenu)object;
                appDrawerPopupMenu.attachPreDrawListener();
                return;
            }
            case 22: {
                PrivateSpaceDrawer privateSpaceDrawer = (PrivateSpaceDrawer)object;
                BaseActivity activity = privateSpaceDrawer.activity;
                privateSpaceDrawer.updateState(true);
                // While creating or unlocking and the profile state is not 2 (open), a watcher
                // is registered. The call then returns without checking the locking flag.
                if (privateSpaceDrawer.transitioning && 2 != PrivateSpaceManager.getProfileState()) {
                    PrivateSpaceManager.watchAvailable(activity, new PrivateSpaceTask(privateSpaceDrawer, 4), "PrivateSpaceDrawer");
                    return;
                }
                // Otherwise, while authenticating and with a profile state other than 1,
                // watchUnavailable registers a kind 5 PrivateSpaceTask.
                if (!privateSpaceDrawer.authenticating) return;
                if (1 == PrivateSpaceManager.getProfileState()) return;
                PrivateSpaceManager.watchUnavailable(activity, new PrivateSpaceTask(privateSpaceDrawer, 5), "PrivateSpaceDrawer");
                return;
            }
            case 23: {
                ((PrivateSpaceTask)object).drawer.updateState(true);
                return;
            }
            // Kinds 23 to 28 all call updateState(true) on the drawer; kinds 24, 26 and 27 also
            // call scheduleScroll(0).
            case 24: {
                PrivateSpaceTask privateSpaceTask = (PrivateSpaceTask)object;
                PrivateSpaceDrawer drawer = privateSpaceTask.drawer;
                drawer.updateState(true);
                drawer.scheduleScroll(0);
                return;
            }
            case 25: {
                PrivateSpaceTask privateSpaceTask = (PrivateSpaceTask)object;
                privateSpaceTask.drawer.updateState(true);
                return;
            }
            case 26: {
                PrivateSpaceTask privateSpaceTask = (PrivateSpaceTask)object;
                PrivateSpaceDrawer drawer = privateSpaceTask.drawer;
                drawer.updateState(true);
                drawer.scheduleScroll(0);
                return;
            }
            case 27: {
                PrivateSpaceTask privateSpaceTask = (PrivateSpaceTask)object;
                PrivateSpaceDrawer drawer = privateSpaceTask.drawer;
                drawer.updateState(true);
                drawer.scheduleScroll(0);
                return;
            }
            case 28: {
                PrivateSpaceTask privateSpaceTask = (PrivateSpaceTask)object;
                privateSpaceTask.drawer.updateState(true);
                return;
            }
        }
        // Reached only for kind 16 or a kind outside 0 to 28; the target must be a
        // DispatchingReceiver whose target is a PrivateSpaceDrawer.
        object = (PrivateSpaceDrawer)((DispatchingReceiver)object).target;
        ((PrivateSpaceDrawer)object).updateState(true);
    }
}
