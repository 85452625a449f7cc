package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Click on a quick-settings model action. Kind 16 is the mute button: it mutes the media volume,
 * or brings back the level muting replaced (half the range when none is known). When the system
 * refuses, the sound settings are opened instead.
 */
public final class ModelActionListener implements View.OnClickListener {
    public final int kind;
    public final QuickSettingsModel model;
    public final Context context;

    public ModelActionListener(int kind, QuickSettingsModel model, Context context) {
        this.kind = kind;
        this.model = model;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 16: {
                QuickSettingsModel model = this.model;
                boolean done;
                if (model.isMuted()) {
                    int restore = model.lastVolume > 0 ? model.lastVolume : Math.max(1, model.volume.max / 2);
                    done = model.setVolume(restore);
                } else {
                    done = model.setVolume(0);
                }
                if (!done) {
                    try {
                        this.context.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
