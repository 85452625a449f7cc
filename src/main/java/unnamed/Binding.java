package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lanravik.launcher.R;

/**
 * The settings screens' title bar binding: its root, the content container, the title, subtitle
 * and large summary title, the back and more buttons and the pro entry.
 */
public final class Binding implements ViewBinding {
    public final View root;
    public final View contentContainer;
    public final View titleView;
    public final View subtitleView;
    public final View summaryView;
    public final View backButton;
    public final View moreButton;
    public final View proEntry;

    public Binding(View root, View contentContainer, View titleView, View subtitleView, View summaryView,
                   View backButton, View moreButton, View proEntry) {
        this.root = root;
        this.contentContainer = contentContainer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.backButton = backButton;
        this.moreButton = moreButton;
        this.proEntry = proEntry;
    }

    /** Binds an inflated title bar by its views' ids; a title bar without a pro entry has none. */
    public static Binding of(View root) {
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        return new Binding(root, root.findViewById(R.id.group_host), root.findViewById(R.id.title),
                root.findViewById(R.id.title_sub_desc), root.findViewById(R.id.main_title), root.findViewById(R.id.back),
                root.findViewById(R.id.menu_btn), null);
    }

    /**
     * Binds the settings screen's header (settings_title_layout): the expanded title block is the
     * content, the collapsed toolbar title the summary, the upgrade label the pro entry.
     */
    public static Binding bind(View root) {
        return new Binding(root, root.findViewById(R.id.settings_title_bar), root.findViewById(R.id.settings_title_text),
                root.findViewById(R.id.settings_title_subtitle), root.findViewById(R.id.settings_title_collapsed),
                root.findViewById(R.id.settings_title_back), root.findViewById(R.id.settings_title_more),
                root.findViewById(R.id.settings_title_upgrade));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
