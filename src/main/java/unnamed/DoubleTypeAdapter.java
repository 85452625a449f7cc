/*
 * Converts between JSON numbers and doubles, passing null through in both directions.
 */
package unnamed;

public class DoubleTypeAdapter extends BaseTypeAdapter {
   @Override
   public final Object read(JsonReaderLike2 reader) {
      Object value;
      // Token 9 is consumed with nextNull(), so the reader still advances and the result is null.
      if (reader.peek() == 9) {
         reader.nextNull();
         value = null;
      } else {
         value = reader.nextDouble();
      }

      return value;
   }

   @Override
   public final void write(JsonWriter2 writer, Object value) {
      // Any Number is written through doubleValue(); a value of another type fails the cast.
      Number number = (Number)value;
      if (number == null) {
         writer.nullValue();
      } else {
         writer.value(number.doubleValue());
      }
   }
}
