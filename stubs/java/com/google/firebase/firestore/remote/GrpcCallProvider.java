package com.google.firebase.firestore.remote;

import java.io.IOException;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. There is no server, so no channel can
// be opened.
public class GrpcCallProvider {
    /** A new call once the channel is ready: there is no channel, so it fails as unavailable. */
    public static com.google.android.gms.tasks.Task f(GrpcCallProvider provider, Object descriptor, Object channelTask) {
        return com.google.firebase.internal.LocalTasks.failed(
                new IOException("Firestore backend is not available on this device"));
    }

    public static Object g(GrpcCallProvider provider) throws IOException {
        throw new IOException("Firestore backend is not available on this device");
    }
}
