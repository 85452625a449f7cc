/*
 * Encodes exactly one value, either a string or a boolean, into the writer under fieldKey and
 * passes skipNulls along. A second encode call on the same instance throws.
 */
package unnamed;

import java.io.IOException;

public final class ProtoValueEncoderContext implements EncoderContext {
    public final MapEntryFieldNames writer;
    /**
     * The first encode sets this flag and nothing here resets it, so each instance carries one
     * value.
     */
    public boolean hasValue = false;
    public FieldDescriptor fieldKey;
    public boolean skipNulls = false;

    public ProtoValueEncoderContext(MapEntryFieldNames protoWriter) {
        this.writer = protoWriter;
    }

    @Override
    public final EncoderContext encodeString(String str) throws IOException {
        if (this.hasValue) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.writer.writeString(this.fieldKey, str, this.skipNulls);
        return this;
    }

    @Override
    public final EncoderContext encodeBoolean(boolean value) throws IOException {
        if (this.hasValue) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        // Booleans are written as the int 1 or 0.
        this.writer.writeBoolean(this.fieldKey, value ? 1 : 0, this.skipNulls);
        return this;
    }
}
