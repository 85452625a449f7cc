/*
 * An Error carrying a message and an optional cause, so catch (Exception) blocks do not catch it.
 */
package unnamed;

public final class CacheError extends Error {

    public CacheError(final String message) {
        super(message);
    }

    public CacheError(final String message, final Throwable cause) {
        super(message, cause);
    }
}
