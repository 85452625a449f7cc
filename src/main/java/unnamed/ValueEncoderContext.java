/*
 * Accepts at most one value for the current field and writes it to the shared output, passing the
 * field descriptor and the inline flag to every write. A second encode call throws
 * ValueEncodingException. Booleans are written as the ints 1 and 0.
 */
package unnamed;

import java.io.IOException;

public final class ValueEncoderContext implements EncoderContext {
    public final MapEntryFieldNames output;
    public FieldDescriptor context;
    /**
     * The first encode call sets this flag, and no method here clears it, so each context carries
     * a single value.
     */
    public boolean hasValue = false;
    public boolean inlineFlag = false;

    public ValueEncoderContext(MapEntryFieldNames output) {
        this.output = output;
    }

    @Override
    public final EncoderContext encodeString(String str) throws IOException {
        if (this.hasValue) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.output.writeString(this.context, str, this.inlineFlag);
        return this;
    }

    @Override
    public final EncoderContext encodeBoolean(boolean value) throws IOException {
        if (this.hasValue) {
            throw new ValueEncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.output.writeInt(this.context, value ? 1 : 0, this.inlineFlag);
        return this;
    }
}
