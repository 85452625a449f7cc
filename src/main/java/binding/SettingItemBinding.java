package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

/** Generated view binding of layout setting_item_view.xml: a field for each view with an id. */
public final class SettingItemBinding implements ViewBinding {
    private final View rootView;
    public final ImageView icon;
    public final View iconLayout;
    public final View itemChevron;
    public final TextView itemName;
    public final View itemNameLayout;
    public final TextView itemSubName;
    public final TextView proBadge;
    public final TextView summary;

    private SettingItemBinding(View rootView, ImageView icon, View iconLayout, View itemChevron, TextView itemName, View itemNameLayout, TextView itemSubName, TextView proBadge, TextView summary) {
        this.rootView = rootView;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.itemChevron = itemChevron;
        this.itemName = itemName;
        this.itemNameLayout = itemNameLayout;
        this.itemSubName = itemSubName;
        this.proBadge = proBadge;
        this.summary = summary;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.setting_item_view, parent);
        return bind(parent);
    }

    public static SettingItemBinding bind(View rootView) {
        ImageView icon = findRequired(rootView, R.id.icon);
        View iconLayout = findRequired(rootView, R.id.icon_layout);
        View itemChevron = findRequired(rootView, R.id.item_chevron);
        TextView itemName = findRequired(rootView, R.id.item_name);
        View itemNameLayout = findRequired(rootView, R.id.item_name_layout);
        TextView itemSubName = findRequired(rootView, R.id.item_sub_name);
        TextView proBadge = findRequired(rootView, R.id.pro_badge);
        TextView summary = findRequired(rootView, R.id.summary);
        return new SettingItemBinding(rootView, icon, iconLayout, itemChevron, itemName, itemNameLayout, itemSubName, proBadge, summary);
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
