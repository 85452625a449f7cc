/*
 * Three constants, DEFAULT, SIGNED and FIXED, with ordinals 0, 1 and 2.
 */
package unnamed;

public enum NumberSignMode {
    DEFAULT,
    SIGNED,
    FIXED
}
