package unnamed;

/** The stream a MessageSchema5 merges a message from; nothing implements the schema yet. */
public interface StreamReader {
}
