/*
 * Keeps the desk UI in step with the battery and the clock. register installs one
 * DispatchingReceiver for time and battery broadcasts, seeds the state from the sticky battery
 * broadcast and refreshes the clock once. handleBatteryIntent turns a battery intent into a
 * percent and a charging flag, then pushes them to the taskbar and the quick settings panel.
 * register and unregister are paired through the receiver and context fields, and receiverCount
 * counts live registrations across all instances.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import java.util.concurrent.atomic.AtomicInteger;

public final class BatteryMonitor {
    public final DeskView callback;
    public boolean charging;
    public Context context;
    /**
     * -1 stands for an unknown level, the same value handleBatteryIntent stores when the extras
     * are missing or invalid.
     */
    public int lastLevel = -1;
    public DispatchingReceiver receiver;

    /**
     * Shared by every instance; it is incremented only after a successful registration and
     * decremented only in unregister.
     */
    public static final AtomicInteger receiverCount = new AtomicInteger();

    public BatteryMonitor(DeskView deskView) {
        this.callback = deskView;
    }

    public final void register(Context context) {
        // A second call while registered does nothing, so the receiver is never registered twice.
        if (this.receiver != null) {
            return;
        }
        this.receiver = new DispatchingReceiver(9, this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_TICK");
        intentFilter.addAction("android.intent.action.TIME_SET");
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
        this.context = context;
        try {
            util.LayoutUtils.registerReceiver(context, this.receiver, intentFilter);
            receiverCount.incrementAndGet();
        } catch (RuntimeException unused) {
            // A failed registration clears both fields, so a later register call can retry and
            // unregister stays a no-op.
            this.receiver = null;
            this.context = null;
            return;
        }
        try {
            // Read the sticky battery broadcast for the current state
            Intent intentRegisterReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (intentRegisterReceiver != null) {
                handleBatteryIntent(intentRegisterReceiver);
            }
        } catch (RuntimeException ignored) {
        }
        // Refreshed once here so the clock is current without waiting for the first tick
        // broadcast.
        this.callback.refreshClock();
    }

    public final void unregister() {
        DispatchingReceiver receiver = this.receiver;
        // Nothing to undo if register was never called or its registration failed.
        if (receiver == null || this.context == null) {
            return;
        }
        this.context.unregisterReceiver(receiver);
        receiverCount.decrementAndGet();
        this.receiver = null;
        this.context = null;
    }

    public final void handleBatteryIntent(Intent intent) {
        int i;
        int intExtra = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int intExtra2 = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (intExtra < 0 || intExtra2 <= 0) {
            i = -1;
        } else {
            // The level is scaled to a percent and clamped to 0–100; for example, level 45 with
            // scale 50 gives round(4500 / 50) = 90.
            i = Math.max(0, Math.min(100, Math.round((intExtra * 100.0f) / intExtra2)));
        }
        int intExtra3 = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 1);
        // Counts as charging when the status is CHARGING (2) or FULL (5), or when any plug source
        // is reported; a missing status defaults to UNKNOWN (1).
        boolean z = intExtra3 == 2 || intExtra3 == 5 || intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;

        // A reading identical to the last one skips all view updates.
        if (i == this.lastLevel && z == this.charging) {
            return;
        }
        this.lastLevel = i;
        this.charging = z;
        DeskView deskView = this.callback;
        TaskbarView taskbarView = deskView.bottomBar;
        taskbarView.batteryPercent = i;
        taskbarView.charging = z;
        taskbarView.updateStatusDescription();
        QuickSettingsPanel quickSettingsPanel = deskView.quickPanel;
        quickSettingsPanel.batteryLevel = i;
        quickSettingsPanel.charging = z;
        quickSettingsPanel.refresh();
    }
}
