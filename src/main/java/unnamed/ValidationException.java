/*
 * Checked exception with no message. The int constructor ignores its code.
 */
package unnamed;

public final class ValidationException extends Exception {

	public ValidationException() {
	}

	public ValidationException(final int code) {
	}
}
