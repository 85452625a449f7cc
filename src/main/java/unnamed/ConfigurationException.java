/*
 * An IllegalStateException subtype that takes a message and an optional cause and adds nothing
 * else.
 */
package unnamed;

public final class ConfigurationException extends IllegalStateException {
    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
