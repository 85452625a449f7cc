package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

/** View binding of settings_title_layout, the settings pages' collapsing header. */
public final class HeaderViews implements ViewBinding {
    public final ConstraintLayout titleBlock;
    public final View overlay;
    public final View dimView;
    public final ConstraintLayout toolbar;
    public final ImageView backButton;
    public final LinearLayout collapsedRow;
    public final FontAwareTextView collapsedTitle;
    public final ImageView moreButton;
    public final ConstraintLayout titleBar;
    public final FontAwareTextView title;
    public final FontAwareTextView subtitle;
    public final TextView upgradeButton;
    public final TextView proLabel;

    public HeaderViews(ConstraintLayout titleBlock, View overlay, View dimView, ConstraintLayout toolbar,
                       ImageView backButton, LinearLayout collapsedRow, FontAwareTextView collapsedTitle,
                       ImageView moreButton, ConstraintLayout titleBar, FontAwareTextView title,
                       FontAwareTextView subtitle, TextView upgradeButton, TextView proLabel) {
        this.titleBlock = titleBlock;
        this.overlay = overlay;
        this.dimView = dimView;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.collapsedRow = collapsedRow;
        this.collapsedTitle = collapsedTitle;
        this.moreButton = moreButton;
        this.titleBar = titleBar;
        this.title = title;
        this.subtitle = subtitle;
        this.upgradeButton = upgradeButton;
        this.proLabel = proLabel;
    }

    /** Shows the header's string resource as the title. */
    public void setHeader(Integer header) {
        title.setText(header);
    }

    @Override
    public ConstraintLayout getRoot() {
        return titleBlock;
    }

    public static HeaderViews bind(View root) {
        int[] ids = {R.id.settings_title_overlay, R.id.settings_title_dim, R.id.settings_title_toolbar,
                R.id.settings_title_back, R.id.settings_title_collapsed_row, R.id.settings_title_collapsed,
                R.id.settings_title_more, R.id.settings_title_bar, R.id.settings_title_text,
                R.id.settings_title_subtitle, R.id.settings_title_upgrade, R.id.settings_title_pro};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = root.findViewById(ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(ids[i]));
            }
        }
        return new HeaderViews((ConstraintLayout) root, views[0], views[1], (ConstraintLayout) views[2],
                (ImageView) views[3], (LinearLayout) views[4], (FontAwareTextView) views[5], (ImageView) views[6],
                (ConstraintLayout) views[7], (FontAwareTextView) views[8], (FontAwareTextView) views[9],
                (TextView) views[10], (TextView) views[11]);
    }
}
