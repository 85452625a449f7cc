package com.lanravik.launcher.home.receiver;

import util.LayoutUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanravik.launcher.dna.user.ThemeColorManager;

/**
 * Refreshes the shared blur tint (ThemeColorManager; its dark mode may follow the time) each
 * time the wall-clock time is set, so anything derived from the old time is rebuilt.
 */
public class TimeSetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ThemeColorManager.getInstance().refresh();
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        LayoutUtils.registerReceiver(context, this, filter);
    }

    public void unregister(Context context) {
        // Must follow an earlier register on this same instance; Android throws
        // IllegalArgumentException for a receiver that is not registered.
        context.unregisterReceiver(this);
    }

}
