/*
 * Reads and writes a Kotlin Double as a primitive value, described by a PrimitiveTypeDescriptor
 * named kotlin.Double of kind DOUBLE. load parses the decoder's next token and rejects text that
 * does not parse, as well as NaN and infinite results. store writes the String.valueOf form,
 * quoted or plain, and checks for non-finite values only after the text is written.
 */
package unnamed;

public final class DoubleSerializer implements ValueStore {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final PrimitiveTypeDescriptor descriptor = new PrimitiveTypeDescriptor("kotlin.Double", ValueKind.DOUBLE);

    @Override // unnamed.ValueStore
    public final TypeDescriptor getStatus() {
        return descriptor;
    }

    @Override // unnamed.ValueStore
    public final Object load(JsonReaderLike decoder) {
        decoder.getClass();
        InputReader reader = (InputReader) decoder.reader;
        String token = reader.readToken();
        double value;
        try {
            // Double.parseDouble also accepts text such as "NaN" and "Infinity", so the finite
            // check below is still needed. NumberFormatException is a subclass of
            // IllegalArgumentException, so the catch covers it.
            value = Double.parseDouble(token);
        } catch (IllegalArgumentException unused) {
            InputReader.fail(reader, "Failed to parse type 'double' for input '" + token + '\'', 0, 6);
            throw null;
        }
        decoder.format.configuration.getClass();
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            ArgbUtils.reportNonFinite(reader, value);
            throw null;
        }
        return Double.valueOf(value);
    }

    @Override // unnamed.ValueStore
    public final void store(AppCache encoder, Object obj) {
        double dDoubleValue = ((Number) obj).doubleValue();
        DataHolder dataHolder = encoder.output;
        if (encoder.quoteValues) {
            encoder.writeQuoted(String.valueOf(dDoubleValue));
        } else {
            dataHolder.writer.appendString(String.valueOf(dDoubleValue));
        }
        encoder.settings.getClass();
        // For 1.5 this returns after writing "1.5". For NaN the text "NaN" is already in the
        // writer, and the exception is built from that content.
        if (!Double.isInfinite(dDoubleValue) && !Double.isNaN(dDoubleValue)) {
            return;
        }
        throw ArgbUtils.nonFiniteException(dDoubleValue, dataHolder.writer.toString());
    }
}
