/*
 * A holder for an icon-and-title binding. It tags its root view with a DragTypeInfo of type 5 and
 * id 100002, and hands its icon and title views to IconItemHolder through the getters.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconViewHolder extends IconItemHolder {
    public final IconItemBinding holder;

    public IconViewHolder(IconItemBinding holder, WindowHost context) {
        super(context, holder.root);
        this.holder = holder;
        DragTypeInfo typeInfo = new DragTypeInfo();
        typeInfo.type = 5;
        typeInfo.id = 100002;
        holder.root.setTypeInfo(typeInfo);
    }

    @Override
    public final ImageView getIconView() {
        return this.holder.icon;
    }

    @Override
    public final TextView getTitleView() {
        return this.holder.title;
    }
}
