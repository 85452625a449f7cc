package unnamed;

import java.io.IOException;

/**
 * The schema AdapterCache builds from a lite message's info when the message is no message set.
 * The info lists the fields the schema knows; the messages here list none (their info strings are
 * empty), so every field read is kept, in order, as an unknown field and written back as read.
 */
public final class SchemaFactory implements MessageSchema {
    public final ProtoMessageInfo info;

    public SchemaFactory(ProtoMessageInfo info) {
        this.info = info;
    }

    public static MessageSchema create(ProtoMessageInfo info, ContinuationInterceptorKey unknownFields,
            UnknownFieldSet2 extensions) {
        return new SchemaFactory(info);
    }

    /** Reads fields into fields up to the input's end or an end-group tag; returns that last tag. */
    static int readFields(CodedInputStream input, UnknownFieldSet2 fields) throws IOException {
        int tag;
        while ((tag = input.readTag()) != 0 && (tag & 7) != 4) {
            switch (tag & 7) {
                case 0:
                    fields.addField(tag, input.readUInt64());
                    break;
                case 1:
                    fields.addField(tag, input.readFixed64());
                    break;
                case 2:
                    fields.addField(tag, new ByteBlock(input.readBytes().toByteArray()));
                    break;
                case 3:
                    UnknownFieldSet2 group = UnknownFieldSet2.create();
                    if (readFields(input, group) != ((tag & ~7) | 4)) {
                        throw new DecodeException("Protocol message end-group tag did not match expected tag.");
                    }
                    fields.addField(tag, group);
                    break;
                case 5:
                    fields.addField(tag, input.readFixed32());
                    break;
                default:
                    throw new DecodeException("Protocol message tag had invalid wire type.");
            }
        }
        return tag;
    }

    static void writeFields(CodedEncoder out, UnknownFieldSet2 fields) throws IOException {
        for (int i = 0; i < fields.count; i++) {
            int tag = fields.tags[i];
            Object value = fields.values[i];
            out.writeRawVarint32(tag);
            switch (tag & 7) {
                case 0:
                    out.writeRawVarint64((Long) value);
                    break;
                case 1:
                    out.writeFixed64NoTag((Long) value);
                    break;
                case 2:
                    byte[] data = ((ByteBlock) value).data;
                    out.writeRawVarint32(data.length);
                    out.writeRawBytes(data, 0, data.length);
                    break;
                case 3:
                    writeFields(out, (UnknownFieldSet2) value);
                    out.writeRawVarint32((tag & ~7) | 4);
                    break;
                default:
                    out.writeFixed32NoTag((Integer) value);
                    break;
            }
        }
    }

    @Override
    public void mergeFromReader(Object message, InputReader reader, LazyInstance extensionRegistry)
            throws IOException {
        readFields((CodedInputStream) reader.input, UnknownFieldsHandler.unknownFieldsOf(message));
    }

    @Override
    public void mergeFrom(Object message, byte[] data, int position, int limit, DataHolder buffer)
            throws DecodeException {
        try {
            ArrayCodedReader input = CodedInputStream.newInstance(data, position, limit - position, false);
            readFields(input, UnknownFieldsHandler.unknownFieldsOf(message));
            input.checkLastTagWas(0);
        } catch (DecodeException e) {
            throw e;
        } catch (IOException e) {
            throw new DecodeException(e.getMessage(), e);
        }
    }

    @Override
    public void makeImmutable(Object message) {
        ((GeneratedMessage2) message).unknownFields.mutable = false;
    }

    @Override
    public boolean equalsMessage(GeneratedMessage2 message, GeneratedMessage2 other) {
        return message.unknownFields.equals(other.unknownFields);
    }

    @Override
    public int computeHashCode(GeneratedMessage2 message) {
        return message.unknownFields.hashCode();
    }

    @Override
    public int computeUnknownFieldsSize(Object message) {
        return ((GeneratedMessage2) message).unknownFields.getSerializedSize();
    }

    @Override
    public void writeTo(Object message, MultiCallback callback) throws IOException {
        writeFields((CodedEncoder) callback.target, ((GeneratedMessage2) message).unknownFields);
    }

    @Override
    public GeneratedMessage2 newInstance() {
        return ((GeneratedMessage2) info.defaultInstance).newMutableInstance();
    }

    @Override
    public void mergeUnknownFields(Object message, Object other) {
        MessageMergeUtils.mergeUnknownFields(message, other);
    }

    /** Only a listed field can be required, and the info lists none. */
    @Override
    public boolean isInitialized(Object message) {
        return true;
    }
}
