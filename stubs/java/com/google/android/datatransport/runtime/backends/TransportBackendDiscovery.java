package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

// Stand-in for the Firebase data-transport runtime: events stay on the device and are sent
// nowhere, so the upload scheduling parts have no work to do.
public class TransportBackendDiscovery extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
