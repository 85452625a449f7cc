package unnamed;

/**
 * Gives the schema information of message types: whether it knows a type, and the factory for
 * it. ServiceBridge asks a list of codecs in order and takes the first that supports the type.
 */
public interface Codec {
    boolean supports(Class type);

    Object getFactory(Class type);
}
