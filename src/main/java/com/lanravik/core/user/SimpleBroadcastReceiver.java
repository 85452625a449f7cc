/*
 * Broadcast receiver that hands each received Intent to the supplied consumer and ignores the
 * Context; the consumer runs inside onReceive.
 */
package com.lanravik.core.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.function.Consumer;

public class SimpleBroadcastReceiver extends BroadcastReceiver
{
    public final Consumer consumer;

    public SimpleBroadcastReceiver(Consumer consumer)
    {
        this.consumer = consumer;
    }


    @Override
    public void onReceive(Context context, Intent intent)
    {
        consumer.accept(intent);
    }
}
