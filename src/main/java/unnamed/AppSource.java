/*
 * Enum of app sources where UNKNOWN has ordinal 0 and ANDROID_FIREBASE ordinal 1.
 */
package unnamed;

public enum AppSource {
    UNKNOWN,
    ANDROID_FIREBASE;

    AppSource() {}
}
