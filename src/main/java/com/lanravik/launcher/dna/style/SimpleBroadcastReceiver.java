/*
 * Wraps a broadcast receiver around a callback: registerActions builds one filter from all the
 * given action names and registers this receiver, after which each matching intent is handed to
 * the callback.
 */
package com.lanravik.launcher.dna.style;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.function.Consumer;

public class SimpleBroadcastReceiver extends BroadcastReceiver {

    /**
     * Raw Consumer, so the callback receives the Intent typed as Object.
     */
    public final Consumer callback;

    public SimpleBroadcastReceiver(Consumer callback) {
        this.callback = callback;
    }

    public void registerActions(Context context, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions)
            filter.addAction(action);
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.accept(intent);
    }
}
