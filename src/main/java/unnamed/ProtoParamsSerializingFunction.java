package unnamed;

/** Writes key parameters as their key template (a proto key-serialization registry entry). */
public interface ProtoParamsSerializingFunction
        extends com.google.crypto.tink.internal.ParametersSerializer.ParametersSerializationFunction<com.google.crypto.tink.Parameters> {
}
