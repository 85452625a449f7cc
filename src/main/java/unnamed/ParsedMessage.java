package unnamed;

/** A protocol message that a ParserSchema creates and fills from wire-format bytes. */
public interface ParsedMessage {
}
