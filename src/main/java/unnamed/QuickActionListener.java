package unnamed;

import android.view.View;

/**
 * Click on one of the quick panel's bottom actions: 0 the battery row opens the battery
 * settings, 1 the system button expands the system quick settings, 2 the settings button opens
 * the system settings.
 */
public final class QuickActionListener implements View.OnClickListener {
    public final TileLauncher actions;
    public final int kind;

    public QuickActionListener(TileLauncher actions, int kind) {
        this.actions = actions;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.actions.launchTile("battery");
                return;
            case 1:
                this.actions.launchTile("quick");
                return;
            default:
                this.actions.launchTile("settings");
                return;
        }
    }
}
