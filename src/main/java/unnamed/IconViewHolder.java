package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class IconViewHolder extends IconItemHolder {
    public final IconItemBinding holder;

    public IconViewHolder(IconItemBinding holder, WindowHost context) {
        super(context, holder.root);
        this.holder = holder;
        // Every holder of this class tags its root with the same fixed type and subtype.
        TypeInfo typeInfo = new TypeInfo();
        typeInfo.type = 5;
        typeInfo.subtype = 100002;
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
