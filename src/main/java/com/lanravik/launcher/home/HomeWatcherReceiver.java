/*
 * Turns the system's close-system-dialogs broadcast into home, double-home and assist callbacks on
 * a single listener. onReceive first drops every broadcast while home watching is disabled or the
 * app is ignoring the home key, then branches on the "reason" extra. lastHomeTime carries the
 * previous home press from one broadcast to the next, so two presses less than 350 ms apart count
 * as a double tap.
 */
package com.lanravik.launcher.home;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanravik.launcher.base.App;

public class HomeWatcherReceiver
        extends BroadcastReceiver {
    public HomeKeyListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!KeyboardUtils.isHomeWatchEnabled() || App.getInstance().isHomeKeyIgnored()) return;

        String action = intent.getAction();
        // Any other action falls through and has no effect.
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra("reason");
            Log.i("HomeReceiver", "reason: " + reason);

            if ("homekey".equals(reason)) {
                // 短按Home键
                Log.i("HomeReceiver", "homekey");
                if (null != listener) {
                    // Example: presses at 1000 and 1200 ms differ by 200, so onDoubleHome fires; a
                    // third press at 1700 ms differs by 500, so onHome fires.
                    if (System.currentTimeMillis() - lastHomeTime < 350) {
                        listener.onDoubleHome();
                    } else {
                        listener.onHome();
                    }
                }
                // Updated even when no listener is set, so the double-tap timing keeps running.
                lastHomeTime = System.currentTimeMillis();
            } else if ("recentapps".equals(reason)) {
                // 长按Home键 或者 activity切换键
                Log.i("HomeReceiver", "long press home key or activity switch");
                if (null != listener) {
                    listener.onHome();
                }
            } else if ("lock".equals(reason)) {
                // 锁屏
                Log.i("HomeReceiver", "lock");
            } else if ("assist".equals(reason)) {
                Log.i("HomeReceiver", "assist");
                if (null != listener) {
                    listener.onAssist();
                }
            }
        }
    }

    public interface HomeKeyListener {

        void onAssist();

        void onHome();

        void onDoubleHome();
    }

    /**
     * Zero until the first home press, so that press measures against the epoch and always counts
     * as a single press.
     */
    public long lastHomeTime;

    public void setListener(HomeKeyListener listener) {
        this.listener = listener;
    }
}
