/*
 * View holder for a setting row that shows a description. The constructor looks up four child
 * views, any of which may be null in a given layout. bind casts the item to
 * SettingDescriptionItem, fills the text and the optional parts, and records the primary flag that
 * getPaddingDimen later reads.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class SettingDescriptionHolder extends PrimaryItemHolder {
    public final TextView descriptionView;
    public final TextView proBadge;
    public final ImageButton infoButton;
    public final ImageView iconView;
    public boolean primaryItem;

    public SettingDescriptionHolder(View binding) {
        super(binding);
        descriptionView = binding.findViewById(R.id.setting_desc);
        proBadge = binding.findViewById(R.id.pro_badge);
        infoButton = binding.findViewById(R.id.desc_info);
        iconView = binding.findViewById(R.id.icon_layout);
    }

    @Override
    public final void bind(ToggleBase item) {
        // Any other ToggleBase subtype would throw a ClassCastException here.
        SettingDescriptionItem descriptionItem = (SettingDescriptionItem) item;
        primaryItem = descriptionItem.primary;
        descriptionView.setText(descriptionItem.textRes);
        // A colour resource of 0 leaves the current text colour unchanged.
        if (descriptionItem.textColorRes != 0) {
            descriptionView.setTextColor(descriptionView.getContext().getColor(descriptionItem.textColorRes));
        }
        // Each optional view is null-checked because a layout may not contain it.
        if (proBadge != null) {
            proBadge.setVisibility(descriptionItem.showProBadge ? View.VISIBLE : View.GONE);
        }
        if (infoButton != null) {
            infoButton.setVisibility(descriptionItem.showInfo ? View.VISIBLE : View.GONE);
        }
        // The icon is set only when both the view and a nonzero resource exist.
        if (iconView != null && descriptionItem.iconRes != 0) {
            iconView.setImageResource(descriptionItem.iconRes);
        }
    }

    /**
     * This reads the flag that bind sets, so it reflects the item bound last.
     */
    @Override
    public final int getPaddingDimen() {
        return primaryItem
                ? R.dimen.primary_item_abs_padding_v
                : R.dimen.settings_group_title_inset;
    }

    @Override
    public final View getItemView() {
        return descriptionView;
    }
}
