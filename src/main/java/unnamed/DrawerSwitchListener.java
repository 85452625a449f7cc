package unnamed;

import android.widget.CompoundButton;

/**
 * Switch of the app drawer settings page. Kind 0 turns the category tabs on or off.
 */
public final class DrawerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AppDrawerConfigFragment fragment;

    public DrawerSwitchListener(int kind, AppDrawerConfigFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.viewModel.categoryTabsEnabled.setValue(isChecked);
        fragment.onRefresh();
    }
}
