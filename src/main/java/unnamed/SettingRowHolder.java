package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** Holder of a settings row: the clickable row, its icon, title, subtitle and end indicator. */
public final class SettingRowHolder extends ViewHolderBase {
    public final View rowContainer;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView indicatorView;

    public SettingRowHolder(View itemView, View rowContainer, ImageView iconView, TextView titleView,
            TextView subtitleView, TextView indicatorView) {
        super(itemView);
        this.rowContainer = rowContainer;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.indicatorView = indicatorView;
    }
}
