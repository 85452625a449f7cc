package unnamed;

/**
 * Gives the schema information of message classes that it supports.
 */
public interface MessageInfoSource {
    boolean isSupported(Class messageType);

    /** The type's message info; each message base here has its own info class. */
    Object getMessageInfo(Class messageType);
}
