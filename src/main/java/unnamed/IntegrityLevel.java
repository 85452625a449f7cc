/*
 * Three levels: none, integrity only, or privacy together with integrity.
 */
package unnamed;

public enum IntegrityLevel {
    NONE,
    INTEGRITY,
    PRIVACY_AND_INTEGRITY;

    private IntegrityLevel() {
    }
}
