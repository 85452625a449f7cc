package unnamed;

/** The field reader a MessageSchema5 merges a message from; nothing implements the schema yet. */
public interface MessageReader {
}
