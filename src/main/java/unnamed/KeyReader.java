package unnamed;

/** Reads a key back from its serialized form. */
public interface KeyReader extends com.google.crypto.tink.internal.KeyParser.KeyParsingFunction {
}
