/*
 * Keeps a theme preview fragment's layout clear of window insets and handles its rewarded session
 * callbacks. Inset handling pads the content root sideways and grows the bottom options container
 * by the largest bottom inset. A granted session stores an access expiry, runs the fragment's
 * pending action once and refreshes the view. A dismissal drops the pending action and rebuilds an
 * open sheet.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 *  host: ThemePreviewFragment
 */
public final class WindowInsetsHandler implements InsetsHandler, SessionCallbacks, StateCallbacks {
    public final ThemePreviewFragment host;

    public WindowInsetsHandler(final ThemePreviewFragment fragment) {
        host = fragment;
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
        final WindowInsetsCompat frames = insets;

        Insets systemBars = frames.getInsets(7);
        Insets navigationBars = frames.getInsets(2);
        Insets gestures = frames.getInsets(16);

        // Takes the largest of the three bottom insets, never below 0. Example: bars 0, navigation
        // 48 and gestures 60 give 60. Padding starts from the fragment's saved values, so repeated
        // dispatches do not stack insets.
        int bottomInset = Math.max(0, Math.max(Math.max(systemBars.bottom, navigationBars.bottom), gestures.bottom));
        ((ThemePreviewLayoutBinding) host.binding).contentRoot.setPaddingRelative(
                host.paddingStartSaved + systemBars.left,
                host.paddingTopSaved,
                host.paddingEndSaved + systemBars.right,
                ((ThemePreviewLayoutBinding) host.binding).contentRoot.getPaddingBottom());

        final ViewGroup.LayoutParams headerParams = ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getLayoutParams();
        // Example: a header height of 120 and a bottom inset of 60 give 180. setLayoutParams runs
        // only when the height differs, which avoids redundant layout requests.
        int finalHeaderHeight = host.headerHeight + bottomInset;
        if (headerParams.height != finalHeaderHeight) {
            headerParams.height = finalHeaderHeight;
            ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.setLayoutParams(headerParams);
        }
        ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.setPadding(
                ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getPaddingLeft(),
                ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getPaddingTop(),
                ((ThemePreviewLayoutBinding) host.binding).bottomOptionsContainer.getPaddingRight(),
                host.paddingBottomSaved + bottomInset);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }

    // --- SessionCallbacks, as the rewarded dialog's StateCallbacks (onStart: reward earned; onHide: the flow resumed) ---

    @Override
    public void onStart() {
        onSessionRefresh();
    }

    @Override
    public void onHide() {
        onResumeFlow();
    }

    @Override
    public void onSessionRefresh() {
        final LauncherPreferences prefs = AppComponents.components.services().find(LauncherPreferences.class);
        // Without preferences no expiry is written, but the pending action still runs and the view
        // still refreshes.
        if (prefs != null) {
            // 30 minutes, or 1800000 ms, is kept when ads or the rewarded flow are disabled, no
            // scene is found, or reading config throws.
            long millis = 30 * 60 * 1000L;
            try {
                final DnaAdsConfig appConfig = RemoteConfigSource.instance.current();
                if (appConfig.enabled && appConfig.rewarded.enabled) {
                    final GridLayoutState rule = appConfig.getScene("holo_pro");
                    final GridLayoutState resolved = rule != null ? rule : DnaAdsConfig.getDefaultConfig().getScene("holo_pro");
                    if (resolved != null) {
                        millis = DnaAdsConfig.minutesToMillis(resolved.columnCount, 1800000L);
                    }
                }
            } catch (RuntimeException ignore) {
            }
            LauncherPreferences.setHoloProAccessExpiry(System.currentTimeMillis() + millis);
        }
        // The action is cleared before it runs, so it runs at most once.
        final Runnable action = host.pendingAction;
        host.pendingAction = null;
        if (action != null) {
            action.run();
        }
        host.refreshFullIfShowing();
    }

    @Override
    public void onDismiss() {
        // A dismissal discards the pending action without running it. An open sheet gets new
        // content built from the current theme's style.
        host.pendingAction = null;
        host.refreshFullIfShowing();
        if (host.holoSheet != null && host.holoSheet.isShowing()) {
            host.holoSheet.setContentView(
                    host.createHoloSheet(ThemeManager2.readHomeStyleConfig(host.getCurrentThemeId(), host.currentThemeJson()), null));
            host.applyThemeToDialog(host.holoSheet);
        }
    }

    @Override
    public void onResumeFlow() {
        LauncherDbHelper.onSessionResumed(host.themeSession);
    }
}
