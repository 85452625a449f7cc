package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a DnaSettingCheckableItemView row (icon, name, sub name and the check icon), bound from
 * its PageState.
 */
public final class CheckableItemHolder extends PrimaryItemHolder {
    public View iconLayout;
    public ImageView icon;
    public View nameLayout;
    public TextView name;
    public TextView subName;
    public ImageView selectIcon;

    public CheckableItemHolder(View itemView) {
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
        if (name != null && setting.titleRes != 0) {
            name.setText(setting.titleRes);
        }
        if (subName != null) {
            if (setting.subTextRes != 0) {
                subName.setText(setting.subTextRes);
                subName.setVisibility(View.VISIBLE);
            } else if (setting.subName != null && !setting.subName.isEmpty()) {
                subName.setText(setting.subName);
                subName.setVisibility(View.VISIBLE);
            } else {
                subName.setVisibility(View.GONE);
            }
        }
        if (selectIcon != null) {
            if (setting.selectIconResId != 0) {
                selectIcon.setImageResource(setting.selectIconResId);
            }
            // INVISIBLE keeps the row width the same whether or not the item is checked.
            selectIcon.setVisibility(setting.checked || setting.selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public final View getItemView() {
        return name;
    }
}
