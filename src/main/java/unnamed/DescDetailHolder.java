package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * Views of a DnaSettingDescDetailView: the title and, under it, the detail line. DnaSettingDescDetailView
 * reads its dnaDesc attributes into a PositionState3: width = title text, gravity = icon,
 * enabled = primary item, visible = pro badge, height = detail text.
 */
public final class DescDetailHolder extends PrimaryItemHolder {
    public final TextView titleView;
    public final TextView detailView;
    public final ImageView iconView;
    public boolean primaryItem;

    public DescDetailHolder(View row) {
        super(row);
        titleView = row.findViewById(R.id.setting_desc);
        detailView = row.findViewById(R.id.desc_detail);
        iconView = row.findViewById(R.id.icon_layout);
    }

    @Override
    public final void bind(ToggleBase item) {
        PositionState3 state = (PositionState3) item;
        primaryItem = state.enabled;
        if (titleView != null && state.width != 0) {
            titleView.setText(state.width);
        }
        if (iconView != null && state.gravity != 0) {
            iconView.setImageResource(state.gravity);
        }
        // No detail text hides the line, as setDetailText does
        if (detailView != null) {
            if (state.height != 0) {
                detailView.setText(state.height);
                detailView.setVisibility(View.VISIBLE);
            } else {
                detailView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final int getPaddingDimen() {
        return primaryItem
                ? R.dimen.primary_item_abs_padding_v
                : R.dimen.settings_group_title_inset;
    }

    @Override
    public final View getItemView() {
        return titleView;
    }
}
