package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;

/**
 * Click on a switch row of the console settings (kind 9): the switch flips and stores its new
 * state, the setting it is bound to re-reads the stored value, and the page refreshes its
 * summaries and preview.
 */
public final class SwitchToggleAction implements Runnable, View.OnClickListener {
    public final CliConfigFragment fragment;
    public final DnaSettingSwitch switchView;
    public final CachedResourceValue setting;
    public final int kind;

    public SwitchToggleAction(CliConfigFragment fragment, DnaSettingSwitch switchView, CachedResourceValue setting, int kind) {
        this.fragment = fragment;
        this.switchView = switchView;
        this.setting = setting;
        this.kind = kind;
    }

    @Override
    public void run() {
        switchView.toggleSwitch();
        setting.reloadValue();
        fragment.refreshSummaries();
    }

    @Override
    public void onClick(View v) {
        run();
    }
}
