/*
 * A broadcast receiver that registers itself for the pin-shortcut confirmation action and only
 * writes a debug log line on each delivery. register must come before unregister, because Android
 * throws when a receiver that is not registered is unregistered.
 */
package com.lanravik.launcher.base.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

/**
 * 快捷方式的广播接受
 */
public class ShortcutsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ShortcutsReceiver", "onReceive");
    }

    private IntentFilter buildFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.content.pm.action.CONFIRM_PIN_SHORTCUT");
        return intentFilter;
    }

    public void register(Context context) {
        context.registerReceiver(this, buildFilter());
    }

    public void unregister(Context context) {
        context.unregisterReceiver(this);
    }
}
