/*
 * Encoder that adds a value to an EncoderContext. Kind 0 treats the value as a String and any
 * other kind as a Boolean. A value of the other type fails with ClassCastException.
 */
package unnamed;

import java.io.IOException;

public final class PrimitiveEncoder implements ValueEncoder {

    public final int kind;

    public PrimitiveEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void encode(Object value, Object target) throws IOException {
        switch (kind) {
            case 0:
                String str = (String) value;
                EncoderContext encoderContext = (EncoderContext) target;
                encoderContext.add(str);
                return;
            default:
                Boolean bool = (Boolean) value;
                EncoderContext booleanContext = (EncoderContext) target;
                booleanContext.add(bool);
                return;
        }
    }
}
