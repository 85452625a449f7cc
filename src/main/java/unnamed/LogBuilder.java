/*
 * Chainable logging contract: attach a cause or fork a builder, then log a message with its
 * arguments.
 */
package unnamed;

public interface LogBuilder {

    LogBuilder withCause(Throwable throwable);

    LogBuilder fork();

    void log(String message, Object[] objArr);
}
