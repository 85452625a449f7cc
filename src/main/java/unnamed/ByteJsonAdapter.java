/*
 * Reads and writes a JSON number as a byte, turning IO failures into IoParseException and
 * accepting values from -128 to 255.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.JsonSyntaxException;

public class ByteJsonAdapter
    extends JsonAdapter {
  @Override
  public final Object read(JsonReaderLike2 reader) {
    try {
      return readChecked(reader);
    } catch (IOException e) {
      throw new IoParseException(e);
    }
  }

  private Object readChecked(JsonReaderLike2 reader) throws IOException {
    // A peek result of 9 makes the reader skip the value and return null.
    if (reader.peek() == 9) {
      reader.skipValue();
      return null;
    }
    int num; try {
      num = reader.nextInt();
    } catch (NumberFormatException e) {
      throw new JsonSyntaxException(e);
    } 
    // 255 passes the check and is narrowed by the cast to -1; 256 or -129 throws.
    if (num > 255 || num < -128)
      throw new JsonSyntaxException("Lossy conversion from " + num + " to byte; at path " + reader.getPath()); 
    return Byte.valueOf((byte)num);
  }
  
  @Override
  public final void write(JsonWriterLike writer, Object value) {
    Number number = (Number)value;
    // A null value is written as JSON null rather than narrowed.
    if (number == null) {
      writer.nullValue();
      return;
    } 
    writer.value(number.byteValue());
  }
}
