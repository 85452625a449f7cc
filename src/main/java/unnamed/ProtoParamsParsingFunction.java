package unnamed;

/** Reads key parameters back from their key template. */
public interface ProtoParamsParsingFunction extends com.google.crypto.tink.internal.ParametersParser.ParametersParsingFunction {
}
