// CallbackAdapter.onResult(Object), moved out of it: an app-pick result for a MinimalWidgetPanel (GroupRefreshTask / ToggleAction(panel, item, true, 4)); it was meant as ResultListener's onResult, but this version's first-commit ResultListener takes a CheckResult (a billing check), so it implemented nothing, and nothing builds a CallbackAdapter over a MinimalWidgetPanel (`grep -rn "new CallbackAdapter(" src --include=*.java --include=*.kt`: MinimalWidgetPanel:578 passes its MinimalWidgetPage; no other builder passes a panel). CallbackAdapter loses ResultListener from its implements list (it never had onResult(CheckResult); nothing hands a CallbackAdapter where a ResultListener is taken); its class line was: public final class CallbackAdapter implements TickListener, ItemProvider2, ResultListener, ForecastLoadListener, OnH5AdsEventListener, ItemCheckListener, Consumer3, IoRunnable, ActivityResultHandler, InsetsHandler, ItemEventListener, Terminable, Callback2, View.OnLongClickListener, TouchActivityListener, androidx.core.view.accessibility.AccessibilityViewCommand {
package unnamed;

final class CallbackAdapterMinimalWidgetPanelCopy {
    @Override
    public final void onResult(Object obj) {
        MinimalWidgetPanel settingsPage = (MinimalWidgetPanel) this.target;
        LauncherAppItem launcherAppInfo = (LauncherAppItem) obj;
        if (launcherAppInfo == null) {
            // getClass() works as a null check: a null target throws here, before any task is
            // posted.
            settingsPage.getClass();
            ThreadUtils.runOnMain(new GroupRefreshTask(settingsPage, 0));
            return;
        }
        settingsPage.getClass();
        ThreadUtils.runOnMain(new ToggleAction(settingsPage, launcherAppInfo, true, 4));
    }

}
