package unnamed;

import android.view.View;

/**
 * A tap on a row of the gesture-action list (FeaturedThemeAdapter kind 2): the row's category
 * becomes the builder's chosen one, and the list rebinds so the filled dot moves to it.
 */
public final class SettingRowClickListener implements View.OnClickListener {
    public final int kind;
    public final FeaturedThemeAdapter adapter;
    public final SettingRow row;

    public SettingRowClickListener(int kind, FeaturedThemeAdapter adapter, SettingRow row) {
        this.kind = kind;
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View view) {
        ((ComponentBuilder) adapter.host).instantiationType = row.category;
        adapter.notifyDataSetChanged();
    }
}
