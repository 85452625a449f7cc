package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.lanravik.adapter.function.lock.DeviceMangerBc;

/**
 * Opens a system settings screen from a dialog button, chosen by mode.
 */
public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Context context;

    public SettingsClickListener(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context ctx = context;
        // Mode 0 opens accessibility settings, mode 1 asks to enable device admin, and any other
        // mode does nothing.
        if (mode == 0) {
            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, required when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } else if (mode == 1) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(
                    DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                    new ComponentName(ctx, DeviceMangerBc.class));
            ctx.startActivity(intent);
        }
    }
}
