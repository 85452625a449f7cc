package unnamed;

/** Writes key parameters as a serialized key template. */
public interface ParametersWriter
        extends com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction<com.google.crypto.tink.Parameters> {
}
