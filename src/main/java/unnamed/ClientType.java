package unnamed;

/** The kind of client a transport log request names; this app sends as ANDROID_FIREBASE. */
public enum ClientType {
    UNKNOWN,
    ANDROID_FIREBASE
}
