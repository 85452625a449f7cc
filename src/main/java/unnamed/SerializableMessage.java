package unnamed;

public abstract class SerializableMessage {
    protected int cachedSize;

    public abstract void writeTo(OutputWriter output);

    public abstract int computeSize(MessageVisitor visitor);

    public abstract int getSerializedSize();
}
