package com.google.firebase.remoteconfig.internal;

import com.google.firebase.internal.LocalTasks;

import unnamed.PendingTask;

// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new.
public class ConfigAutoFetch {
    /** The auto fetch after a realtime update: nothing new is fetched. */
    public static PendingTask a(ConfigAutoFetch autoFetch, PendingTask fetchTask, PendingTask activatedTask,
            long targetVersion, int remainingAttempts, PendingTask previous) {
        return LocalTasks.done(null);
    }
}
