package com.google.firebase.remoteconfig.internal;

import com.google.firebase.internal.LocalTasks;

import unnamed.PendingTask;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new. There is no realtime stream, so
// starting one fails at once.
public class ConfigRealtimeHttpClient {
    public static PendingTask a(ConfigRealtimeHttpClient client, PendingTask installationTask, PendingTask previous) {
        return LocalTasks.failed(new java.io.IOException("Realtime updates are not available on this device"));
    }

    public static PendingTask b(ConfigRealtimeHttpClient client, PendingTask tokenTask, PendingTask installationTask,
            PendingTask previous) {
        return a(client, installationTask, previous);
    }
}
