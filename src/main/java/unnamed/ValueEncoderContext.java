package unnamed;

import java.io.IOException;

public final class ValueEncoderContext implements EncoderContext {
    public final ProtoFieldWriter output;
    public FieldInfo context;
    public boolean hasValue = false;
    public boolean inlineFlag = false;

    public ValueEncoderContext(ProtoFieldWriter output) {
        this.output = output;
    }

    @Override
    public final EncoderContext encodeString(String str) throws IOException {
        if (this.hasValue) {
            throw new EncodeFailedException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.output.writeString(this.context, str, this.inlineFlag);
        return this;
    }

    @Override
    public final EncoderContext encodeBoolean(boolean value) throws IOException {
        if (this.hasValue) {
            throw new EncodeFailedException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.hasValue = true;
        this.output.writeInt(this.context, value ? 1 : 0, this.inlineFlag);
        return this;
    }
}
