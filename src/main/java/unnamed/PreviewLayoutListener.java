package unnamed;

import android.view.View;

import com.lanravik.ui.bar.FastScroller;

/**
 * Layout change listeners, by kind:
 * 2 IconPackResourcesFragment's search box: the fast scroller's track starts below it while it
 * shows;
 * 3 runs the given runnable again on every layout change;
 * 6 ThemePreviewFragment: keeps the finish button as wide as the preview card;
 * 7 WallpaperEditorFragment: re-applies the crop view's translation.
 */
public final class PreviewLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public PreviewLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 2: {
                IconPackResourcesFragment fragment = (IconPackResourcesFragment) target;
                if (fragment.paused || fragment.binding == null) {
                    return;
                }
                FastScroller scroller = ((IconPackResourcesBinding) fragment.binding).resourceFastScroller;
                scroller.setTrackTopInset(view.getVisibility() == View.VISIBLE ? bottom : 0);
                return;
            }
            case 3:
                ((Runnable) target).run();
                return;
            case 6:
                ThemePreviewFragment.syncFinishButtonWidth((ThemePreviewFragment) target);
                return;
            case 7:
                ((WallpaperEditorFragment) target).updateCropTranslation();
                return;
            default:
                return;
        }
    }
}
