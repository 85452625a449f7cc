package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Runs onChange whenever the date, the time or the time zone changes (and every minute when
 * minuteTicks is set), once registered; a tile provider keeps its shown date current with it.
 */
public final class CallbackReceiver extends BroadcastReceiver {
    public final Runnable onChange;
    public final boolean minuteTicks;
    public boolean registered;

    public CallbackReceiver(Runnable onChange, boolean minuteTicks) {
        this.onChange = onChange;
        this.minuteTicks = minuteTicks;
    }

    public void register(Context context) {
        if (registered) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        if (minuteTicks) {
            filter.addAction(Intent.ACTION_TIME_TICK);
        }
        context.getApplicationContext().registerReceiver(this, filter);
        registered = true;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        onChange.run();
    }
}
