package unnamed;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sizes a theme preview sheet after it has been laid out. The main sheet opens expanded and fills
 * the screen once its content reaches the available height, scrolling only while expanded; other
 * sheets open at a peek height of 58% of the screen (360 dp at least) and fill the screen only when
 * their content is more than 16 dp taller than that. A sheet whose content fits is sized to it (at
 * least 120 dp), opens expanded and does not scroll.
 */
public final class SheetResizeTask implements Runnable {
    public final ThemePreviewFragment fragment;
    public final Dialog2 dialog;
    public final FrameLayout sheet;
    public final boolean mainSheet;

    public SheetResizeTask(ThemePreviewFragment fragment, Dialog2 dialog, FrameLayout sheet, boolean mainSheet) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.sheet = sheet;
        this.mainSheet = mainSheet;
    }

    @Override
    public final void run() {
        if (fragment.destroyed || !dialog.isShowing()) {
            return;
        }
        ThemePreviewFragment host = fragment;
        FrameLayout sheetContent = sheet;
        ViewGroup.LayoutParams layoutParams = sheetContent.getLayoutParams();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(sheetContent);
        int screen = Math.max(1, host.getContext2().getResources().getDisplayMetrics().heightPixels);
        int available = screen - (mainSheet ? 0 : LauncherUtils.dpToPxInt(72f));
        int expandedHeight = Math.max(LauncherUtils.dpToPxInt(280f), available);
        int maxPeek = screen - LauncherUtils.dpToPxInt(72f);
        int peekHeight = Math.min(maxPeek, Math.max(LauncherUtils.dpToPxInt(360f), Math.round(screen * 0.58f)));
        int compactHeight = Math.max(LauncherUtils.dpToPxInt(280f), peekHeight);
        int measuredHeight = host.measureSheetContent(sheetContent, expandedHeight);
        boolean fill = mainSheet
                ? measuredHeight >= expandedHeight - LauncherUtils.dpToPxInt(1f)
                : measuredHeight > compactHeight + LauncherUtils.dpToPxInt(16f);
        if (fill) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            sheetContent.setLayoutParams(layoutParams);
            behavior.setSkipCollapsed(mainSheet);
            behavior.setPeekHeight(compactHeight, true);
            behavior.setState(mainSheet ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
            ThemePreviewFragment.setSheetEnabled(sheetContent, true);
            if (mainSheet) {
                // The old callback is removed first, so the behavior holds at most one.
                host.detachCallbacks();
                ThemeSheetCallback callback = new ThemeSheetCallback(host);
                host.sheetBehavior = behavior;
                host.sheetCallback = callback;
                behavior.addBottomSheetCallback(callback);
            }
        } else {
            int height = Math.max(LauncherUtils.dpToPxInt(120f), measuredHeight);
            layoutParams.height = height;
            sheetContent.setLayoutParams(layoutParams);
            behavior.setSkipCollapsed(true);
            behavior.setPeekHeight(height, true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            if (mainSheet) {
                host.detachCallbacks();
            }
            ThemePreviewFragment.setSheetEnabled(sheetContent, false);
        }
    }
}
