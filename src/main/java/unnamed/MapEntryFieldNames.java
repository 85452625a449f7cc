package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes encoded objects in the protobuf wire format to a stream. Each field needs a protobuf tag
 * (a Protobuf property on its FieldDescriptor). Default values (empty strings, zeros, false, empty
 * nested objects) are left out, as protobuf does. A map is written as repeated entries of the
 * KEY (tag 1) and VALUE (tag 2) fields, by MapEntryEncoder kind 1.
 */
public final class MapEntryFieldNames implements EncoderContext {
    public static final FieldDescriptor KEY = new FieldDescriptor("key",
            Collections.singletonMap(Protobuf.class, new ProtobufTag(1)));
    public static final FieldDescriptor VALUE = new FieldDescriptor("value",
            Collections.singletonMap(Protobuf.class, new ProtobufTag(2)));
    public static final MapEntryEncoder ENTRY_ENCODER = new MapEntryEncoder(1);

    public OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Encoder2 fallbackEncoder;

    public MapEntryFieldNames(OutputStream output, HashMap objectEncoders, HashMap valueEncoders, Encoder2 fallbackEncoder) {
        this(output, (Map) objectEncoders, (Map) valueEncoders, fallbackEncoder);
    }

    private MapEntryFieldNames(OutputStream output, Map objectEncoders, Map valueEncoders, Encoder2 fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    @Override
    public EncoderContext addField(FieldDescriptor field, Object value) throws IOException {
        return add(field, value, true);
    }

    @Override
    public EncoderContext add(FieldDescriptor field, Object value) throws IOException {
        return add(field, value, true);
    }

    public MapEntryFieldNames add(FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        if (value == null) {
            return this;
        }
        if (value instanceof CharSequence) {
            return writeString(field, value.toString(), skipDefault);
        }
        if (value instanceof Collection) {
            // A repeated field: every element under the same tag, none of them skipped.
            for (Object element : (Collection) value) {
                add(field, element, false);
            }
            return this;
        }
        if (value instanceof Map) {
            for (Object entry : ((Map) value).entrySet()) {
                writeNested(ENTRY_ENCODER, field, entry, false);
            }
            return this;
        }
        if (value instanceof Double) {
            return writeDouble(field, (Double) value, skipDefault);
        }
        if (value instanceof Float) {
            return writeFloat(field, (Float) value, skipDefault);
        }
        if (value instanceof Number) {
            return writeLong(field, ((Number) value).longValue(), skipDefault);
        }
        if (value instanceof Boolean) {
            return writeBoolean(field, (Boolean) value ? 1 : 0, skipDefault);
        }
        if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            writeTag(field, 2);
            writeVarint(bytes.length);
            output.write(bytes);
            return this;
        }
        Encoder2 encoder = (Encoder2) objectEncoders.get(value.getClass());
        if (encoder != null) {
            return writeNested(encoder, field, value, skipDefault);
        }
        Object valueEncoder = valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            ProtoValueEncoderContext context = new ProtoValueEncoderContext(this);
            context.fieldKey = field;
            context.skipNulls = skipDefault;
            ((ValueEncoder) valueEncoder).encode(value, context);
            return this;
        }
        if (value instanceof NumberedEnum) {
            return writeInt(field, ((NumberedEnum) value).getNumber(), true);
        }
        if (value instanceof Enum) {
            return writeInt(field, ((Enum) value).ordinal(), true);
        }
        return writeNested(fallbackEncoder, field, value, skipDefault);
    }

    @Override
    public EncoderContext addBooleanField(FieldDescriptor field, boolean value) throws IOException {
        return writeBoolean(field, value ? 1 : 0, true);
    }

    @Override
    public EncoderContext addIntField(FieldDescriptor field, int value) throws IOException {
        return writeInt(field, value, true);
    }

    @Override
    public EncoderContext addLongField(FieldDescriptor field, long value) throws IOException {
        return writeLong(field, value, true);
    }

    @Override
    public EncoderContext addDoubleField(FieldDescriptor field, double value) throws IOException {
        return writeDouble(field, value, true);
    }

    public MapEntryFieldNames writeString(FieldDescriptor field, String value, boolean skipDefault) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (skipDefault && bytes.length == 0) {
            return this;
        }
        writeTag(field, 2);
        writeVarint(bytes.length);
        output.write(bytes);
        return this;
    }

    /** A boolean as the varint 1 or 0. */
    public MapEntryFieldNames writeBoolean(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        return writeInt(field, value, skipDefault);
    }

    public MapEntryFieldNames writeInt(FieldDescriptor field, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        writeTag(field, 0);
        // Negative ints are sign-extended to ten varint bytes, as protobuf's int32 is.
        writeVarint(value);
        return this;
    }

    public MapEntryFieldNames writeLong(FieldDescriptor field, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            return this;
        }
        writeTag(field, 0);
        writeVarint(value);
        return this;
    }

    public MapEntryFieldNames writeDouble(FieldDescriptor field, double value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0) {
            return this;
        }
        writeTag(field, 1);
        writeFixed64(Double.doubleToRawLongBits(value));
        return this;
    }

    public MapEntryFieldNames writeFloat(FieldDescriptor field, float value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0.0f) {
            return this;
        }
        writeTag(field, 5);
        writeFixed32(Float.floatToRawIntBits(value));
        return this;
    }

    /** Encodes value on its own first, so its length can be written before its bytes. */
    public MapEntryFieldNames writeNested(Encoder encoder, FieldDescriptor field, Object value, boolean skipDefault) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        encoder.encode(value, new MapEntryFieldNames(body, objectEncoders, valueEncoders, fallbackEncoder));
        if (skipDefault && body.size() == 0) {
            return this;
        }
        writeTag(field, 2);
        writeVarint(body.size());
        body.writeTo(output);
        return this;
    }

    public void writeTag(FieldDescriptor field, int wireType) throws IOException {
        Protobuf protobuf = (Protobuf) field.getProperty(Protobuf.class);
        if (protobuf == null) {
            throw new EncodingException("Field has no @Protobuf config");
        }
        writeVarint(((long) protobuf.tag() << 3) | wireType);
    }

    public void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        output.write((int) value);
    }

    public void writeFixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            output.write((value >>> (8 * i)) & 0xFF);
        }
    }

    public void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            output.write((int) ((value >>> (8 * i)) & 0xFF));
        }
    }
}
