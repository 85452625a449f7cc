package unnamed;

/**
 * A generated serializer of one model class (ProcessDataSerializer): the serializers of its
 * fields, its descriptor, and how it reads and writes a value. AppUtils' SerializerFactory hands
 * one out per model class.
 */
public interface Serializer {
    ValueStore[] childSerializers();

    TreeNode getDescriptor();

    Object decode(JsonReaderLike decoder);

    void encode(AppCache encoder, Object value);
}
