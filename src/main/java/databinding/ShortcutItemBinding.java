package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout shortcut_item.xml: a field for each view with an id. */
public final class ShortcutItemBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View badge;
    public final TextView description;
    public final ImageView icon;
    public final TextView label;
    public final TextView title;

    private ShortcutItemBinding(LinearLayout rootView, View badge, TextView description, ImageView icon, TextView label, TextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.description = description;
        this.icon = icon;
        this.label = label;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ShortcutItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ShortcutItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.shortcut_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ShortcutItemBinding bind(View rootView) {
        View badge = findRequired(rootView, R.id.badge);
        TextView description = findRequired(rootView, R.id.description);
        ImageView icon = findRequired(rootView, R.id.icon);
        TextView label = findRequired(rootView, R.id.label);
        TextView title = findRequired(rootView, R.id.title);
        return new ShortcutItemBinding((LinearLayout) rootView, badge, description, icon, label, title);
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
