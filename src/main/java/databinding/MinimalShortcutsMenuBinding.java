package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout minimal_shortcuts_menu.xml: a field for each view with an id. */
public final class MinimalShortcutsMenuBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final ImageView infoButton;
    public final LinearLayout moreContainer;
    public final LinearLayout shortcutsContainer;
    public final TextView title;

    private MinimalShortcutsMenuBinding(View rootView, ImageView icon, ImageView infoButton, LinearLayout moreContainer, LinearLayout shortcutsContainer, TextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.infoButton = infoButton;
        this.moreContainer = moreContainer;
        this.shortcutsContainer = shortcutsContainer;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static MinimalShortcutsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.minimal_shortcuts_menu, parent);
        return bind(parent);
    }

    public static MinimalShortcutsMenuBinding bind(View rootView) {
        ImageView icon = findRequired(rootView, R.id.icon);
        ImageView infoButton = findRequired(rootView, R.id.info_button);
        LinearLayout moreContainer = findRequired(rootView, R.id.more_container);
        LinearLayout shortcutsContainer = findRequired(rootView, R.id.shortcuts_container);
        TextView title = findRequired(rootView, R.id.title);
        return new MinimalShortcutsMenuBinding(rootView, icon, infoButton, moreContainer, shortcutsContainer, title);
    }

    /** The view with this id under root; a layout without it is a build fault, reported by its name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequired(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
