// TaggedDelegate.writeGroup, moved out of it with the `ProtoWriter` entry of its implements list (between ResponseAdapter and ObserverOwner): a fragment of a copy of protobuf's CodedOutputStreamWriter (group start/end tags around a schema write, over a CodedOutputStream delegate); the rest of that writer (writeTag/writeUInt64/writeFixed64/writeFixed32/writeBytes, which ProtoWriter declares) was never here. `grep -rn "\.writeGroup(" src` finds no caller, and no TaggedDelegate is built over a CodedOutputStream (`grep -rn "new TaggedDelegate(" src`: kinds 4, 5, 7, 8, 11, 14, 22, 24, 25, 27 with other targets), so it stays out of the build (left-out.txt).
package unnamed;


final class TaggedDelegateProtoWriterCopy {

    public void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) value;
        CodedOutputStream output = (CodedOutputStream) delegate;
        output.writeTag(fieldNumber, 3);
        schema.writeTo(message, new MultiCallback(0, output));
        output.writeTag(fieldNumber, 4);
    }

}
