/*
 * Runs one of five deferred actions, chosen by type. Type 0 fades a header view and its overlay
 * back in. Type 1 builds and applies a magnify config on a home view and then runs a follow-up
 * task. Type 2 updates a restore placeholder's uninstalled state if the widget counter has not
 * moved. Type 3 fetches web suggestions for a query that is still current. Any other type stops a
 * work run. The same four fields carry each action's inputs, and their meaning depends on type.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class ActionRunnable14 implements Runnable {
    /**
     * Selects the branch in run(). The WorkProcessor constructor sets 4, and any value outside 0
     * to 3 takes the stop path.
     */
    public final int type;
    /**
     * Holds the header view (0), the follow-up TaskRunnable (1), the placeholder (2), the query
     * string (3) or the WorkProcessor (stop).
     */
    public final Object target;
    /**
     * Holds the AppDrawerPanel (0), ClassicHomeView (1), LauncherWidgetManager (2),
     * SearchSuggestionsPanel (3) or the TaskSpec being stopped.
     */
    public final Object payload;
    /**
     * Means top-edge pivot (0), the createMagnifyConfig flag (1), the new uninstalled state (2),
     * or stopping through cleanUpWorker without checks (stop).
     */
    public final boolean flag;
    /**
     * Means pivot X (0), magnify value (1), expected widget count (2), the query number passed to
     * isQueryCurrent (3), or the stop reason.
     */
    public final int value;

    public ActionRunnable14(WorkProcessor taskProcessor, TaskSpec taskSpec, boolean b, int stopReason) {
        this.type = 4;
        // The getClass calls throw NullPointerException on a null processor or spec, so both are
        // rejected when the object is built.
        taskProcessor.getClass();
        taskSpec.getClass();
        this.target = taskProcessor;
        this.payload = taskSpec;
        this.flag = b;
        this.value = stopReason;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // Animate the header and its container back in while it is still attached
                final View linearLayoutCompat = (LinearLayoutCompat) this.target;
                final AppDrawerPanel appDrawerPanel = (AppDrawerPanel) this.payload;
                if (appDrawerPanel.menuOverlay != null) {
                    ViewParent parent = linearLayoutCompat.getParent();
                    View popupContainer = appDrawerPanel.menuOverlay;
                    // Animates only while the header still sits inside a visible overlay. If it
                    // was detached or the overlay was hidden, nothing runs.
                    if (parent == popupContainer && popupContainer.getVisibility() == View.VISIBLE) {
                        linearLayoutCompat.setPivotX(this.value);
                        // Scaling grows from the top edge when flag is set and from the bottom
                        // otherwise; a 200px-tall header gets pivot Y 200 when flag is false.
                        linearLayoutCompat.setPivotY(this.flag ? 0.0F : linearLayoutCompat.getHeight());
                        // Clearing the listener stops a callback left from an earlier animation on
                        // the same view from firing when this one ends.
                        appDrawerPanel.menuOverlay.animate().setListener(null).alpha(1.0F).setDuration(165L)
                                .setInterpolator(InterpolatorFactory.getInterpolator(1.5F)).start();
                        linearLayoutCompat.animate().setListener(null).alpha(1.0F).translationY(0.0F).scaleX(1.0F)
                                .scaleY(1.0F).setDuration(165L).setInterpolator(InterpolatorFactory.getInterpolator(2.0F))
                                .start();
                    }
                }
                return;
            }
            case 1: {
                final ClassicHomeView classicHomeView = (ClassicHomeView) this.payload;
                LauncherView pageView = classicHomeView.pageView;
                // A running preview is stopped before the new config is built, stored in iconConfig
                // and applied.
                if (pageView != null) {
                    pageView.releaseOverlay();
                }
                classicHomeView.applyMagnifyToChildren(
                        classicHomeView.iconConfig = ClassicHomeView.createMagnifyConfig(this.value, this.flag));
                ((TaskRunnable) this.target).run();
                return;
            }
            case 2: {
                // Acts only if the manager's counter still equals the value captured when this was
                // posted. If it has changed, this update is dropped.
                if (this.value == ((LauncherWidgetManager) this.payload).widgetCountVolatile) {
                    final WidgetRestorePlaceholder widgetRestorePlaceholder = (WidgetRestorePlaceholder) this.target;
                    final boolean appUninstalled = this.flag;
                    // Updates the description and redraws only when the state really flips.
                    if (widgetRestorePlaceholder.appUninstalled != appUninstalled) {
                        widgetRestorePlaceholder.appUninstalled = appUninstalled;
                        widgetRestorePlaceholder.updateContentDescription();
                        widgetRestorePlaceholder.invalidate();
                    }
                }
                return;
            }
            case 3: {
                final SearchSuggestionsPanel searchSuggestionsPanel = (SearchSuggestionsPanel) this.payload;
                // Clears the panel's pending slot only if it still points here, so a newer pending
                // runnable is kept.
                if (searchSuggestionsPanel.pendingRunnable == this) {
                    searchSuggestionsPanel.pendingRunnable = null;
                }
                String query = (String) this.target;
                if (searchSuggestionsPanel.isQueryCurrent(this.value, query) && WebSuggestions.isEnabled()) {
                    String currentQuery = (String) this.target;
                    GradientRenderer listener = new GradientRenderer(13, this);
                    // The provider's readiness and the enabled setting are checked again just
                    // before fetching.
                    if (WebSuggestions.provider.isReady() && WebSuggestions.isEnabled()) {
                        WebSuggestions.provider.fetch(currentQuery, listener);
                    } else {
                        // No provider available: deliver an empty result
                        List list = Collections.EMPTY_LIST;
                        // Posting an empty list means the listener still gets a result when no
                        // provider can fetch.
                        ThreadUtils.post(new TaskRunnable5(listener, currentQuery, list, 16));
                    }
                }
                return;
            }
            default: {
                final boolean stopForeground = this.flag;
                final WorkProcessor taskProcessor = (WorkProcessor) this.target;
                final TaskSpec taskSpec = (TaskSpec) this.payload;
                stop: {
                    int reason = this.value;
                    taskProcessor.getClass();
                    String workId = taskSpec.info.id;
                    androidx.work.impl.WorkerWrapper handle;
                    // With the flag set, the worker is cleaned up under the lock with no ownership
                    // checks.
                    if (stopForeground) {
                        synchronized (taskProcessor.lock) {
                            handle = taskProcessor.cleanUpWorker(workId);
                        }
                    } else {
                        synchronized (taskProcessor.lock) {
                            // Foreground work is only stopped through the foreground path
                            if (taskProcessor.foregroundWorkMap.get(workId) != null) {
                                androidx.work.Logger.get().getClass();
                                break stop;
                            }
                            // The plain path stops only if this exact TaskSpec is among the runs
                            // recorded for the id; otherwise it leaves the block without
                            // interrupting.
                            Set runs = (Set) taskProcessor.workRuns.get(workId);
                            if (runs == null || !runs.contains(taskSpec)) {
                                break stop;
                            }
                            handle = taskProcessor.cleanUpWorker(workId);
                        }
                    }
                    // Interrupts outside the lock with the stored reason. This is reached only
                    // after a handle was taken.
                    WorkProcessor.interrupt(handle, reason);
                }
                androidx.work.Logger logger = androidx.work.Logger.get();
                Logger5.truncateTo127("StopWorkRunnable");
                String workId = ((TaskSpec) this.payload).info.id;
                logger.getClass();
                return;
            }
        }
    }

    /**
     * Unlike the other constructors, this one takes the type from the caller.
     */
    public ActionRunnable14(SearchSuggestionsPanel panel, Object target, int value, boolean flag, int type) {
        this.type = type;
        this.payload = panel;
        this.target = target;
        this.value = value;
        this.flag = flag;
    }

    public ActionRunnable14(LauncherWidgetManager widgetManager, int value, WidgetRestorePlaceholder placeholder,
            boolean flag) {
        this.type = 2;
        this.payload = widgetManager;
        this.value = value;
        this.target = placeholder;
        this.flag = flag;
    }

    public ActionRunnable14(ClassicHomeView classicHomeView, int value, boolean flag, TaskRunnable taskRunnable) {
        this.type = 1;
        this.payload = classicHomeView;
        this.value = value;
        this.flag = flag;
        this.target = taskRunnable;
    }
}
