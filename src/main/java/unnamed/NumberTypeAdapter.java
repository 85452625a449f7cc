package unnamed;

public class NumberTypeAdapter extends JsonAdapter {

    @Override
    public final Object read(JsonReaderLike2 reader) {
        int peek = reader.peekToken();
        if (peek == 9) {
            reader.skipNull();
            return null;
        }
        return reader.readNumber();
    }

    @Override
    public final void write(JsonWriterLike writer, Object value) {
        Number num = (Number) value;
        if (num == null) {
            writer.nullValue();
            return;
        }
        String s = num.toString();
        writer.jsonValue(s);
    }

}
