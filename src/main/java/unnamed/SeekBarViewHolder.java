package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Views of a DnaSettingSeekbar row.
 */
public final class SeekBarViewHolder extends PrimaryItemHolder {
    public View iconLayout;
    public ImageView icon;
    public View itemNameLayout;
    public TextView itemName;
    public TextView itemSubName;
    public SeekBar seekBar;
    public ImageView decorIcon;

    public SeekBarViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ToggleBase item) {
        SeekBarAttributes attributes = (SeekBarAttributes) item;
        if (icon != null) {
            if (attributes.iconResId != 0) {
                icon.setImageResource(attributes.iconResId);
                icon.setVisibility(View.VISIBLE);
            } else if (iconLayout != null) {
                iconLayout.setVisibility(View.GONE);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        if (itemName != null && attributes.titleResId != 0) {
            itemName.setText(attributes.titleResId);
        }
        if (itemSubName != null) {
            if (attributes.subtitleResId != 0) {
                itemSubName.setText(attributes.subtitleResId);
                itemSubName.setVisibility(View.VISIBLE);
            } else {
                itemSubName.setVisibility(View.GONE);
            }
        }
        if (decorIcon != null && attributes.descResId != 0) {
            decorIcon.setImageResource(attributes.descResId);
        }
    }

    @Override
    public final View getItemView() {
        return itemName;
    }
}
