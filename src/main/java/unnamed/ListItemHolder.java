/*
 * Adapts three holder shapes to IconItemHolder, and each constructor fixes kind as 0, 1 or 2 and
 * keeps the holder in source. The icon and title getters switch on kind, cast source back and pull
 * out the matching view. Kind 1 has no title view and kind 2 no icon view, so callers get null in
 * those cases.
 */
package unnamed;

import binding.ViewBinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.ui.ex.img.ExImageView;

public final class ListItemHolder extends IconItemHolder {
    public final int kind;
    public final Object source;

    @Override
    public final ImageView getIconView() {
        switch (kind) {
            case 0:
                return ((SimpleItemHolder) source).icon;
            case 1:
                return (ExImageView) ((MultiModeHandler) source).secondary;
            default:
                return null;
        }
    }

    @Override
    public final TextView getTitleView() {
        switch (kind) {
            case 0:
                return ((SimpleItemHolder) source).title;
            case 1:
                return null;
            default:
                // The default branch covers kind 2; the constructors only ever set kind to 0, 1 or
                // 2.
                return (FontAwareTextView) ((MultiRoleHolder2) source).secondary;
        }
    }

    public ListItemHolder(SimpleItemHolder holder, WindowHost host) {
        super(host, holder.container);
        this.kind = 0;
        this.source = holder;
    }

    public ListItemHolder(MultiModeHandler holder, WindowHost host) {
        super(host, (LinearListContainer) holder.primary);
        this.kind = 1;
        this.source = holder;
    }

    public ListItemHolder(MultiRoleHolder2 holder, WindowHost host) {
        super(host, (LinearListContainer) holder.primary);
        this.kind = 2;
        this.source = holder;
    }
}
