package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import android.content.DialogInterface;

/**
 * Applies the tile backdrop picked in the dialog. Backdrops past the first need the backdrop
 * unlock; without it the upgrade page opens instead.
 */
public final class BackdropApplyListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final String[] keys;
    public final int[] selection;
    public final Runnable onApplied;

    public BackdropApplyListener(AppCompatActivity activity, String[] keys, int[] selection, Runnable onApplied) {
        this.activity = activity;
        this.keys = keys;
        this.selection = selection;
        this.onApplied = onApplied;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int index = selection[0];
        if (index < 0 || index >= keys.length) {
            return;
        }
        if (index > 0 && !ProviderUtils.readBackdropFlag(activity, System.currentTimeMillis())) {
            BillingNavigator.openBillingManager(activity);
            return;
        }
        MetroSettings settings = (MetroSettings) ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
        settings.tileBackdrop.setValue(keys[index]);
        if (onApplied != null) {
            onApplied.run();
        }
    }
}
