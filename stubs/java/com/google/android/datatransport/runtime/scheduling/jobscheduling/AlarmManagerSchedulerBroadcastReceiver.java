package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Stand-in for the Firebase data-transport runtime: events stay on the device and are sent
// nowhere, so the upload scheduling parts have no work to do.
public class AlarmManagerSchedulerBroadcastReceiver extends BroadcastReceiver {
    public static int a = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        a++;
    }
}
