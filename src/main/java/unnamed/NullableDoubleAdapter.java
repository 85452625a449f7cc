package unnamed;

public class NullableDoubleAdapter extends JsonAdapter {
    @Override
    public final Object read(JsonReaderLike2 reader) {
        // Peek code 9 is handled as null. It is consumed so the reader moves past it.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        return reader.nextDouble();
    }

    @Override
    public final void write(JsonWriterLike jsonWriterLike, Object obj) {
        // Every number is written through doubleValue. Longs above 2^53 lose precision.
        Number number = (Number) obj;
        if (number == null) {
            jsonWriterLike.nullValue();
        } else {
            jsonWriterLike.value(number.doubleValue());
        }
    }
}
