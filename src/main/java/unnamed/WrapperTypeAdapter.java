package unnamed;

// TypeAdapter that reads a string into a WrappedValue and writes it back through the writer.
public class WrapperTypeAdapter extends TypeAdapter
{
    @Override
    public final Object read(JsonReaderLike2 reader)
    {
        if (reader.peek() == 9) // null token
        {
            reader.nextNull();
            return null;
        }
        String val = reader.nextString();
        return new WrappedValue(val);
    }

    @Override
    public final void write(JsonWriter2 writer, Object value)
    {
        writer.writeValue((WrappedValue) value);
    }
}
