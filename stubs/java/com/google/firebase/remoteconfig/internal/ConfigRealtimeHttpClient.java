package com.google.firebase.remoteconfig.internal;

import com.google.firebase.internal.LocalTasks;


// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. There is no realtime stream, so
// starting one fails at once.
public class ConfigRealtimeHttpClient {
    public static com.google.android.gms.tasks.Task a(ConfigRealtimeHttpClient client, com.google.android.gms.tasks.Task installationTask, com.google.android.gms.tasks.Task previous) {
        return LocalTasks.failed(new java.io.IOException("Realtime updates are not available on this device"));
    }

    public static com.google.android.gms.tasks.Task b(ConfigRealtimeHttpClient client, com.google.android.gms.tasks.Task tokenTask, com.google.android.gms.tasks.Task installationTask,
            com.google.android.gms.tasks.Task previous) {
        return a(client, installationTask, previous);
    }
}
