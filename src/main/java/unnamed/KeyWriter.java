package unnamed;

/** Writes a key as its serialized form (type URL, key bytes, material type, prefix). */
public interface KeyWriter extends com.google.crypto.tink.internal.KeySerializer.KeySerializationFunction<com.google.crypto.tink.Key> {
}
