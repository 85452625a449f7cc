package com.google.firebase.firestore.remote;

import java.io.IOException;

// Stand-in for Cloud Firestore: there is no Firestore server here; documents are kept in memory
// and read back as written. There is no server, so no channel can
// be opened.
public class GrpcCallProvider {
    public static Object g(GrpcCallProvider provider) throws IOException {
        throw new IOException("Firestore backend is not available on this device");
    }
}
