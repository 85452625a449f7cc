/*
 * Unchecked exception for configuration errors, with a message and an optional cause.
 */
package unnamed;

public final class ConfigException extends RuntimeException {

    public ConfigException(String message) {
        super(message);
    }

    public ConfigException(String message, Throwable reason) {
        super(message, reason);
    }
}
