/*
 * Four priority levels, with ordinals from IMMEDIATE (0) to LOW (3).
 */
package unnamed;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    Priority() {
    }
}
