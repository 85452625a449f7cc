package com.google.firebase.crashlytics.internal.metadata;

import java.io.IOException;
import java.io.InputStream;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere.
public interface QueueFile {
    /** Reads one element of the queue. */
    interface ElementReader {
        void read(InputStream in, int length) throws IOException;
    }
}
