/*
 * Lists three SDK kinds as enum constants.
 */
package unnamed;

public enum SdkKind {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI,
}
