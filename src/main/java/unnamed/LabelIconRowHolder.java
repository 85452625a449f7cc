package unnamed;

import com.lanravik.adapter.ui.list.applist.adapter.viewholder.DraggableLinearContainer;

import android.graphics.drawable.ColorDrawable;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.ui.ex.img.ExImageView;

/**
 * The dotty app row of the drawer list: a draggable row whose icon is a round dot in the app's
 * colour, beside the label. boundToken and boundKey name the item last bound, so a colour that
 * arrives late for an item the row no longer shows is dropped.
 */
public final class LabelIconRowHolder extends DraggableViewHolder {
    public final ColorDrawable paint;
    public volatile int boundToken;
    public volatile String boundKey;

    public LabelIconRowHolder(DraggableLinearContainer container, ExImageView iconView, FontAwareTextView labelView,
            ComponentContext context) {
        super(container, iconView, labelView, context);
        this.paint = new ColorDrawable();
        iconView.setImageDrawable(this.paint);
        FutureUtil.setCornerRatio(iconView, 0.5F);
    }

    @Override
    public final void bindItem(AppInfo item) {
        super.bindItem(item);
        this.boundToken++;
        this.boundKey = item.getPackageName();
        // The item's own colour, until a loaded one replaces it.
        this.paint.setColor(item.getRank());
    }
}
