package unnamed;

/**
 * Marks a config message and its builders (LongValueMessage, DoubleSetterBuilder, ProviderWrapper)
 * as one message type; no member is read through it.
 */
public interface ConfigOrBuilder {
}
