package com.google.firebase.crashlytics.internal.metadata;

// Stand-in for Firebase Crashlytics: reports are kept on the device (in this process) and sent
// nowhere. One key and value attached to an
// event.
public class EventMetadata {
    public final String key;
    public final String value;

    public EventMetadata(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
