package unnamed;

/** Reads key parameters back from their serialized key template. */
public interface ParametersReader extends com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction {
}
