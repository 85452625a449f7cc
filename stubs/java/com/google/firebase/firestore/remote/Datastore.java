package com.google.firebase.firestore.remote;

import java.io.IOException;

import com.google.firebase.internal.LocalTasks;


// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. There is no server to reach, so a
// remote call fails as unavailable.
public class Datastore {
    /** A call with headers: there is no server, so it fails as unavailable. */
    public static com.google.android.gms.tasks.Task b(Datastore datastore, java.util.HashMap<?, ?> headers, Object previous) {
        return LocalTasks.failed(new IOException("Firestore backend is not available on this device"));
    }

    public static com.google.android.gms.tasks.Task a(Datastore datastore, com.google.android.gms.tasks.Task callTask) {
        return LocalTasks.failed(new IOException("Firestore backend is not available on this device"));
    }
}
