package unnamed;

/** Writes a key in its serialized form (Tink's ProtoKeySerialization). */
public interface ProtoKeySerializingFunction
        extends com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction<com.google.crypto.tink.Key> {
}
