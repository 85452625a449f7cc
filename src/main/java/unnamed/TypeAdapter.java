package unnamed;

/**
 * Converts one Java type to and from JSON: read takes the next value from the reader, write
 * writes a value (possibly null) to the writer.
 */
public abstract class TypeAdapter {
    public abstract Object read(JsonReaderLike2 reader);

    public abstract void write(JsonWriter2 writer, Object value);
}
