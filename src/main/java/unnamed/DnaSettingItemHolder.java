package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a DnaSettingItemView row, bound from its SwitchSetting.
 */
public final class DnaSettingItemHolder extends PrimaryItemHolder {
    public ImageView icon;
    public View nameLayout;
    public TextView titleView;
    public TextView subTextView;
    public TextView proBadgeView;
    public View chevronView;

    public DnaSettingItemHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ToggleBase item) {
        SwitchSetting setting = (SwitchSetting) item;
        if (icon != null) {
            // A hidden icon, or one with no resource, leaves no room in the row.
            if (setting.isIconHidden || setting.iconRes == 0) {
                icon.setVisibility(View.GONE);
            } else {
                icon.setImageResource(setting.iconRes);
                icon.setVisibility(View.VISIBLE);
            }
        }
        if (titleView != null && setting.titleRes != 0) {
            titleView.setText(setting.titleRes);
        }
        if (subTextView != null) {
            if (setting.subTextRes != 0) {
                subTextView.setText(setting.subTextRes);
                subTextView.setVisibility(View.VISIBLE);
            } else {
                subTextView.setVisibility(View.GONE);
            }
        }
        if (proBadgeView != null) {
            proBadgeView.setVisibility(setting.showProBadge ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final View getItemView() {
        return titleView;
    }
}
