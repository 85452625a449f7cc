/*
 * Abstract message that can write itself and report its serialized size.
 */
package unnamed;

public abstract class SerializableMessage {
    protected int cachedSize;

    public abstract void writeTo(CodedEncoder output);

    public abstract int computeSize(MessageSchema schema);

    public abstract int getSerializedSize();
}
