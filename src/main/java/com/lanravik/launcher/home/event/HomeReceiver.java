/*
 * Turns each broadcast it receives into a home event through EventLogger.parseEvent and hands that
 * event's action and data to the listener. Intents that do not parse, or that arrive before
 * setListener is called, are dropped silently.
 */
package com.lanravik.launcher.home.event;

import util.EventLogger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.HomeEvent;

import callback.HomeEventListener;

public class HomeReceiver extends BroadcastReceiver {
    public HomeEventListener listener;

    public void setListener(HomeEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        HomeEvent event = EventLogger.parseEvent(intent);
        if (event == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        listener.onEvent(event.action, event.data);
    }
}
