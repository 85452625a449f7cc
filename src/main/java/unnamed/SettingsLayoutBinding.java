package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

/**
 * Views of the settings screen (dna_setting_layout_new): the page host, the content root the
 * title bar and cover views sit in, the promo banner slot, the status bar guard and the title
 * bar's own views.
 */
public final class SettingsLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout hostContainer;
    public final ConstraintLayout contentRoot;
    public final FrameLayout bannerContainer;
    public final View statusBarGuard;
    public final HeaderViews titleViews;

    public SettingsLayoutBinding(ConstraintLayout rootView, FrameLayout hostContainer, ConstraintLayout contentRoot,
                                 FrameLayout bannerContainer, View statusBarGuard, HeaderViews titleViews) {
        this.rootView = rootView;
        this.hostContainer = hostContainer;
        this.contentRoot = contentRoot;
        this.bannerContainer = bannerContainer;
        this.statusBarGuard = statusBarGuard;
        this.titleViews = titleViews;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
