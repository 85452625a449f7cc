package unnamed;

import android.view.View;
import binding.ViewBinding;
import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;
import com.lanravik.adapter.view.FontAwareTextView;

/** View binding of an icon row: the draggable root, its icon and its label; kind tells the row's layout apart. */
public final class IconItemBinding implements ViewBinding {
    public final DraggableLinearContainer root;
    public final BadgeImageView icon;
    public final FontAwareTextView title;
    public final int kind;

    public IconItemBinding(DraggableLinearContainer root, BadgeImageView icon, FontAwareTextView title, int kind) {
        this.root = root;
        this.icon = icon;
        this.title = title;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
