/*
 * Reads a value with reader.nextString() and writes one by casting to String, so a non-String
 * value given to store fails with ClassCastException. getStatus returns the shared DESCRIPTOR
 * every time.
 */
package unnamed;

/**
 * Serializer for {@code String} values.
 */
public final class StringSerializer implements ValueStore {

    public static final StringSerializer INSTANCE = new StringSerializer();
    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.String", PrimitiveKinds.STRING);

    @Override
    public Object load(JsonReaderLike reader) {
        return reader.nextString();
    }

    @Override
    public void store(AppCache writer, Object value) {
        writer.writeString((String) value);
    }

    @Override
    public TreeNode getStatus() {
        return DESCRIPTOR;
    }
}
