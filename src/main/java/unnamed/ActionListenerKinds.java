// Kinds 11, 14, 23 and 27 of ActionListener, moved out of it: another version's steps (kind 11: NotificationListAdapter.activity for the private-space dialog; kind 14: AppDrawerFragment.refreshContent(); kind 23: SearchBarWidget.refreshBar(); kind 27: SearchSuggestionsPanel.onPostDelay(); none of these members is in this version and none has a twin); `grep -rn "new ActionListener(" src` builds kinds 0, 4-6, 8, 10, 12, 13, 17-19, 22, 24, 26, 28 only, so they stay out of the build (left-out.txt).
package unnamed;

final class ActionListenerKinds {
    public final void run() {
        switch (this.type) {
            case 11:
                ComponentContext activity = ((NotificationListAdapter) ((AdapterHolder) this.payload).adapter).activity;
                WeakReference weakReference = PrivateSpaceDialogs.dialogRef;
                // Without private space support, any showing dialog is dismissed and the reference
                // cleared. Otherwise dialog 0 is shown.
                if (!PrivateSpaceHelper.isPrivateSpaceSupported()) {
                    CommonDialog commonDialog = (CommonDialog) PrivateSpaceDialogs.dialogRef.get();
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    PrivateSpaceDialogs.dialogRef = new WeakReference<>(null);
                    return;
                }
                PrivateSpaceDialogs.show(0, activity);
                return;
            case 14:
                AppDrawerFragment appDrawerFragment = (AppDrawerFragment) this.payload;
                // Content is refreshed first. The background job, wrapped as type 23, is queued
                // only while the activity is alive.
                appDrawerFragment.refreshContent();
                BaseActivity baseActivity = appDrawerFragment.presenter;
                if (baseActivity != null && !AppUtils3.isActivityDestroyed(baseActivity)) {
                    MultiTypeHolder3 task = new MultiTypeHolder3(21, baseActivity);
                    LauncherDatabase.runOnBackground(new MultiTypeHolder3(23, task));
                    return;
                }
                return;
            case 23:
                ((SearchBarWidget) this.payload).refreshBar();
                return;
            case 27:
                ((SearchSuggestionsPanel) ((GradientRenderer) this.payload).owner).onPostDelay();
                return;
        }
    }
}
