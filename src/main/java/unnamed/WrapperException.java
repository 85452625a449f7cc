/*
 * Checked exception that only carries a cause. Its message is the cause's toString(), or null when
 * the cause is null.
 */
package unnamed;

public final class WrapperException extends Exception {
    public WrapperException(Throwable cause) {
        super(cause);
    }
}
