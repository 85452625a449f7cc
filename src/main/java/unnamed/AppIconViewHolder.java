/*
 * Adapts an app icon binding to IconItemHolder. It hands the binding's icon and title views to the
 * base class, tags the container with drag type information, and resizes the icon as a square on
 * demand.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppIconViewHolder extends IconItemHolder {
    public final AppIconBinding holder;

    public AppIconViewHolder(AppIconBinding appIconBinding, WindowHost host) {
        super(host, appIconBinding.container);
        this.holder = appIconBinding;
        // Every holder tags its container with type 6 and id 100002, so all app icons built here
        // share the same drag type info.
        DragTypeInfo typeInfo = new DragTypeInfo();
        typeInfo.type = 6;
        typeInfo.id = 100002;
        appIconBinding.container.setTypeInfo(typeInfo);
    }

    @Override
    public final ImageView getIconView() {
        return this.holder.icon;
    }

    @Override
    public final TextView getTitleView() {
        return this.holder.title;
    }

    public final void setIconSize(int i) {
        // Zero or negative sizes are ignored, and the icon keeps its current size.
        if (i <= 0) {
            return;
        }
        AppIconBinding holder = this.holder;
        ViewGroup.LayoutParams layoutParams = holder.icon.getLayoutParams();
        // An unchanged size returns early, which avoids a setLayoutParams call and the new layout
        // pass it requests.
        if (layoutParams.width == i && layoutParams.height == i) {
            return;
        }
        layoutParams.width = i;
        layoutParams.height = i;
        holder.icon.setLayoutParams(layoutParams);
    }
}
