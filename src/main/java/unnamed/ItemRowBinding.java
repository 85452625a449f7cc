package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;

/**
 * Views of one app row of the drawer (app_drawer_row_item). Callers name the row root, icon and
 * label also rowView, iconView and labelView, and the label title.
 */
public final class ItemRowBinding {
    public final DraggableLinearContainer root;
    public final DraggableLinearContainer rowView;
    public final BadgeImageView icon;
    public final BadgeImageView iconView;
    public final FontAwareTextView label;
    public final FontAwareTextView labelView;
    public final FontAwareTextView title;

    public ItemRowBinding(DraggableLinearContainer root, BadgeImageView icon, FontAwareTextView label) {
        this.root = root;
        this.rowView = root;
        this.icon = icon;
        this.iconView = icon;
        this.label = label;
        this.labelView = label;
        this.title = label;
    }

    /**
     * Inflated without attaching, so the caller adds the root. A missing view is reported and
     * null is returned.
     */
    public static ItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.app_drawer_row_item, parent, false);
        int missing = R.id.icon;
        BadgeImageView icon = (BadgeImageView) ViewLookup.findChildById(root, R.id.icon);
        if (icon != null) {
            missing = R.id.label;
            FontAwareTextView label = (FontAwareTextView) ViewLookup.findChildById(root, R.id.label);
            if (label != null) {
                return new ItemRowBinding((DraggableLinearContainer) root, icon, label);
            }
        }
        ErrorReporter5.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missing)));
        return null;
    }
}
