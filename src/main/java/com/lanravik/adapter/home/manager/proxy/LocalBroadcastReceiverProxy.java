/*
 * Carries keyed values between parts of the app over LocalBroadcastManager, using one action built
 * from the package name. Senders call sendBroadcast or sendWithIntKey, which store the key under
 * "broadcast_key" and the value under that key. Each registered proxy reads both back in onReceive
 * and hands them to its BroadcastListener. register must come before broadcasts are expected, and
 * unregister pairs with it.
 */
package com.lanravik.adapter.home.manager.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import com.lanravik.core.utils.AppUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import receiver.BroadcastListener;

public class LocalBroadcastReceiverProxy extends BroadcastReceiver {
    public static final String action = AppUtils.getPackageName() + ".broadcast.local.proxy";
    public BroadcastListener listener;

    public LocalBroadcastReceiverProxy(BroadcastListener listener) {
        this.listener = listener;
    }

    public static void register(Context context, LocalBroadcastReceiverProxy receiver) {
        IntentFilter intentFilter = new IntentFilter(action);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    public static void sendWithIntKey(Context context, int key, Object value) {
        sendBroadcast(context, String.valueOf(key), value);
    }

    /**
     * Only String and Parcelable values are put in the bundle; any other value, including null,
     * sends just the key, so the receiver then gets null.
     */
    public static void sendBroadcast(Context context, String key, Object value) {
        Intent intent = new Intent(action);
        Bundle bundle = new Bundle();
        intent.putExtra("broadcast_key", key);
        if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        }
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void unregister(Context context, LocalBroadcastReceiverProxy receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        String key = extras.getString("broadcast_key");
        Object obj = extras.get(key);
        // The key is parsed as an int, so it must be a decimal number string, such as the "7" that
        // sendWithIntKey makes from 7.
        listener.onBroadcast(Integer.parseInt(key), obj);
    }
}
