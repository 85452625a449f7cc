package unnamed;

/**
 * Gives the schema information of message classes that it supports.
 */
public interface MessageInfoSource {
    boolean isSupported(Class messageType);

    RawMessageInfo3 getMessageInfo(Class messageType);
}
