package com.google.firebase.remoteconfig.internal;

import com.google.firebase.internal.LocalTasks;


// Stand-in for Firebase Remote Config: there is no server here, so every value is the default
// that the program set, and fetching finds nothing new.
public class ConfigAutoFetch {
    /** The auto fetch after a realtime update: nothing new is fetched. */
    public static com.google.android.gms.tasks.Task a(ConfigAutoFetch autoFetch, com.google.android.gms.tasks.Task fetchTask, com.google.android.gms.tasks.Task activatedTask,
            long targetVersion, int remainingAttempts, com.google.android.gms.tasks.Task previous) {
        return LocalTasks.done(null);
    }
}
