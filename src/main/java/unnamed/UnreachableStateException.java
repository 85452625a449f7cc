/*
 * Unchecked exception carrying no message or cause.
 */
package unnamed;

public final class UnreachableStateException extends RuntimeException {
    public UnreachableStateException() {
    }
}
