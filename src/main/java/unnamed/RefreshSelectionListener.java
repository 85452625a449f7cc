package unnamed;

import com.lanravik.launcher.R;

/**
 * The dock position spinner and the bottom/side scenario row of DockSettingsFragment. A new
 * position is stored and decides which layouts may be shown; the scenario row only picks the
 * layout that the preview shows.
 */
public final class RefreshSelectionListener implements OnValueChangedListener, DockOptionListener {
    public final DockSettingsFragment fragment;

    public RefreshSelectionListener(DockSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueChanged(int value) {
        // Positions outside 1..3 fall back to 0, as setupViews reads them.
        int position = value == 1 || value == 2 || value == 3 ? value : 0;
        if (position == this.fragment.dockPosition) {
            return;
        }
        this.fragment.dockPosition = position;
        CacheStore.getInstance().putAsync(position, CoreApplication.instance.getResources().getString(R.string.config_dock_position));
        this.fragment.updateLayoutOptions();
        this.fragment.pushPreviewConfig();
    }

    @Override
    public void onOptionSelected(int position) {
        this.fragment.setLayoutSelection(position);
        this.fragment.pushPreviewConfig();
    }
}
