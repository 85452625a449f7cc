/*
 * Keeps a BottomSheetHost's sheet sized to the window insets and reacts to its state callbacks.
 * Each inset change rebuilds paddings and height from the host's saved values, so repeated
 * dispatches never add up. Start schedules the next refresh from remote ad config, runs any
 * pending action and refreshes home options. Hide drops that action and rebuilds an open pro
 * dialog. Dismiss opens billing.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.WindowInsetsCompat;

public final class BottomSheetWindowInsetsListener implements StateCallbacks, InsetsListener2 {
    public final BottomSheetHost host;

    public BottomSheetWindowInsetsListener(BottomSheetHost bottomSheetHost) {
        this.host = bottomSheetHost;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // 7 is the system bars, 2 the navigation bars, 16 the system gestures.
        androidx.core.graphics.Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
        androidx.core.graphics.Insets insetsIgnoringVisibility = windowInsetsCompat.getInsetsIgnoringVisibility(WindowInsetsCompat.Type.navigationBars());
        androidx.core.graphics.Insets insets2 = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemGestures());
        // The largest top inset wins and is never below 0: system bars 24, navigation 0 and
        // gestures 30 give 30.
        int max = Math.max(Math.max(Math.max(0, insets.top), insetsIgnoringVisibility.top), insets2.top);
        BottomSheetHost bottomSheetHost = this.host;
        ((BottomSheetLayout) bottomSheetHost.bottomSheet).contentContainer.setPaddingRelative(bottomSheetHost.savedPaddingStart + insets.left, bottomSheetHost.savedPaddingTop, bottomSheetHost.savedPaddingEnd + insets.right, ((BottomSheetLayout) bottomSheetHost.bottomSheet).contentContainer.getPaddingBottom());
        ViewGroup.LayoutParams layoutParams = ((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.getLayoutParams();
        // For example, a saved bar height of 56 plus 30 gives 86.
        int height = bottomSheetHost.savedBarHeight + max;
        // Layout params are only set again when the height changes, so unchanged insets cause no
        // new layout request.
        if (layoutParams.height != height) {
            layoutParams.height = height;
            ((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.setLayoutParams(layoutParams);
        }
        ((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.setPadding(((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.getPaddingLeft(), ((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.getPaddingTop(), ((BottomSheetLayout) bottomSheetHost.bottomSheet).sheetView.getPaddingRight(), bottomSheetHost.savedBottomPadding + max);
        // Insets are returned unconsumed, so children still receive them.
        return windowInsetsCompat;
    }

    @Override
    public final void onStart() {
        // 1,800,000 ms is 30 minutes. This value is kept when ads or rewarded config is off, when
        // no scene is found, or when reading the config throws.
        long interval = 1800000;

        LauncherPrefs prefs = (LauncherPrefs) AppContainer.instance.get(LauncherPrefs.class);
        if (prefs != null) {
            try {
                DnaAdsConfig c = RemoteConfigManager.instance.getConfig();
                if (c.enabled && c.rewarded.enabled) {

                    GridLayoutState value = c.getScene("");

                    if (value == null) {
                        value = DnaAdsConfig.defaultConfig.getScene("");
                    }

                    if (value != null) {
                        interval = DnaAdsConfig.minutesToMillis(value.columnCount, interval);
                    }
                }
            } catch (RuntimeException ignored) {
            }

            // The refresh time is written only when LauncherPrefs is registered in AppContainer.
            LauncherPrefs.setNextRefreshTime(System.currentTimeMillis() + interval);
        }
        Runnable runnable = this.host.pendingAction;
        // The action is cleared before it runs, so it runs at most once and any new action it
        // queues survives.
        this.host.pendingAction = null;
        if (runnable != null) {
            runnable.run();
        }
        this.host.refreshHomeOptions();
    }

    @Override
    public final void onHide() {
        BottomSheetHost bottomSheetHost = this.host;
        // Dropping the queued action keeps it from running on a later start.
        bottomSheetHost.pendingAction = null;
        bottomSheetHost.refreshHomeOptions();
        Dialog2 holoDialog = bottomSheetHost.holoProDialog;
        if (holoDialog != null && holoDialog.isShowing()) {
            // The dialog content is rebuilt to match the current premium purchase state.
            holoDialog.setContentView(bottomSheetHost.wrapContent(ProUpgradeViews.create(bottomSheetHost.requireContext(), bottomSheetHost.isPremiumPurchased())));
            bottomSheetHost.setupDialog(holoDialog);
        }
    }

    @Override
    public final void onDismiss() {
        BillingNavigator.openBillingManager(this.host.getContext());
    }
}
