/*
 * Checked exception with no message; the int constructor ignores its argument.
 */
package unnamed;

public final class SizeLimitException extends Exception {

    public SizeLimitException() {
    }

    public SizeLimitException(int i) {
    }
}
