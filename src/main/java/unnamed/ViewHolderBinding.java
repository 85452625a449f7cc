/*
 * View-binding holder for two row layouts that share one set of role-named fields. Each
 * constructor takes its own layout's views, assigns them to the same fields, and records which
 * layout it was in layoutType. The fields use common supertypes, so one field holds different
 * widget classes: primaryButton is an ImageView in layout 0 and a MaterialButton in layout 1, and
 * tertiaryView is a plain View in one and a TextView in the other. Code that needs a specific
 * widget's API has to check layoutType before casting. getRoot returns the ConstraintLayout root
 * for both layouts.
 */
package unnamed;

import binding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.lanravik.adapter.ui.window.details.impl.multi.OverlapLayout;
import com.lanravik.adapter.ui.window.details.impl.multi.PinCountView;
import com.google.android.material.button.MaterialButton;

public final class ViewHolderBinding implements ViewBinding {

    // 0 for the first constructor's layout, 1 for the second's
    public final int layoutType;

    public final ConstraintLayout root;

    public final FrameLayout container;

    public final ViewGroup leftPanel;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ViewGroup rightPanel;

    public final FrameLayout footerContainer;

    public final View progressView;

    public final View primaryButton;

    public final View secondaryView;

    public final ViewGroup bottomPanel;

    public final TextView countLabel;

    public final TextView actionLabel;

    public final View tertiaryView;

    public final View accessory;

    public final View overlay;


    @Override
    public View getRoot() {
        // Both cases return root, so layoutType does not change the result here.
        switch (this.layoutType) {
                case 0:
                    return this.root;
                default:
                    return this.root;
        }
    }

    /**
     * Parameters arrive in a different order from the fields and from the other constructor, and
     * are matched to fields by name. Swapping two same-typed arguments, such as two of the
     * TextViews, still compiles but binds the wrong view.
     */
    public ViewHolderBinding(ConstraintLayout root, TextView titleView, LinearLayout leftPanel, ConstraintLayout progressView, ImageView primaryButton, View tertiaryView, LinearLayout rightPanel, FrameLayout container, PinCountView accessory, TextView subtitleView, OverlapLayout overlay, TextView countLabel, LinearLayout bottomPanel, TextView actionLabel, FrameLayout footerContainer, ImageView secondaryView) {
        this.layoutType = 0;
        this.root = root;
        this.titleView = titleView;
        this.leftPanel = leftPanel;
        // In this layout, progressView is a ConstraintLayout rather than a progress bar.
        this.progressView = progressView;
        this.primaryButton = primaryButton;
        this.tertiaryView = tertiaryView;
        this.rightPanel = rightPanel;
        this.container = container;
        // accessory is a PinCountView and overlay an OverlapLayout here; layout 1 passes a
        // LinearLayoutCompat and a TextView in their place.
        this.accessory = accessory;
        this.subtitleView = subtitleView;
        this.overlay = overlay;
        this.countLabel = countLabel;
        this.bottomPanel = bottomPanel;
        this.actionLabel = actionLabel;
        this.footerContainer = footerContainer;
        this.secondaryView = secondaryView;
    }

    /**
     * In this layout, the three panels, secondaryView and accessory are LinearLayoutCompat views,
     * and progressView is a ContentLoadingProgressBar.
     */
    public ViewHolderBinding(ConstraintLayout root, FrameLayout container, ContentLoadingProgressBar progressView, LinearLayoutCompat leftPanel, TextView titleView, TextView subtitleView, LinearLayoutCompat rightPanel, FrameLayout footerContainer, LinearLayoutCompat bottomPanel, TextView countLabel, MaterialButton primaryButton, LinearLayoutCompat secondaryView, TextView actionLabel, TextView tertiaryView, LinearLayoutCompat accessory, TextView overlay) {
        this.layoutType = 1;
        this.root = root;
        this.container = container;
        this.progressView = progressView;
        this.leftPanel = leftPanel;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.rightPanel = rightPanel;
        this.footerContainer = footerContainer;
        this.bottomPanel = bottomPanel;
        this.countLabel = countLabel;
        this.primaryButton = primaryButton;
        this.secondaryView = secondaryView;
        this.actionLabel = actionLabel;
        this.tertiaryView = tertiaryView;
        this.accessory = accessory;
        this.overlay = overlay;
    }

}
