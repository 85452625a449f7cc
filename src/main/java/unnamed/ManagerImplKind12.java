// Kind 12 of ManagerImpl, moved out of it (its constructor, writeField, writeNested): a copy of protobuf-javalite's CodedOutputStreamWriter (group and length-delimited message writes through Writer/Schema) that reads members the served protobuf jar keeps package-private (CodedOutputStream.wrapper as WireWriter.owner, Schema.writeTo as FieldWriter.write); nothing builds this kind, so it stays out of the build (left-out.txt).
final class ManagerImplKind12 {

    /**
     * Links the writer back to this object. writeField passes wireWriter.owner to nested writes,
     * so the link must exist before any field is written.
     */
    public ManagerImpl(WireWriter wireWriter) {
        this.kind = 12;
        ClampUtils.checkNotNull(wireWriter, "output");
        this.target = wireWriter;
        wireWriter.owner = this;
    }


    /**
     * Group encoding: a start tag with wire type 3, then the fields, then an end tag with wire
     * type 4 and the same field number. No length is written.
     */
    public void writeField(int i, Object message, FieldWriter fieldWriter) {
        WireWriter wireWriter = (WireWriter) this.target;
        Message protocolMessage = (Message) message;
        wireWriter.writeTag(i, 3);
        fieldWriter.write(protocolMessage, wireWriter.owner);
        wireWriter.writeTag(i, 4);
    }


    public void writeNested(int i, Object message, FieldWriter fieldWriter) {
        Message protocolMessage = (Message) message;
        WireWriter wireWriter = (WireWriter) this.target;
        // Length-delimited encoding with wire type 2. The size is written before the body, so
        // computeSize must match exactly what write emits.
        wireWriter.writeTag(i, 2);
        wireWriter.writeLength(protocolMessage.computeSize(fieldWriter));
        fieldWriter.write(protocolMessage, this);
    }
}
