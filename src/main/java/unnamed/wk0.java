package unnamed;

/** The kind of client a transport log request names; this app sends as ANDROID_FIREBASE. */
public enum wk0 {
    UNKNOWN,
    ANDROID_FIREBASE
}
