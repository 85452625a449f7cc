/*
 * Holds the icon and label views of one row, found by id in the row view, and applies the normal
 * icon tint as soon as the holder is built. index and title start unset.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class IconLabelViewHolder extends ViewHolderBase {
    public final ImageView iconView;
    public final TextView labelView;
    public int index;
    public String title;

    public IconLabelViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.labelView = (TextView) view.findViewById(R.id.label);
        Context context = view.getContext();
        ImageView iconView = this.iconView;
        int tintRes = R.color.icon_tint_normal;
        ContextChecks.applyTint(context, iconView, tintRes);
    }
}
