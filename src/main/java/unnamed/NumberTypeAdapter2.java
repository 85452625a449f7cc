package unnamed;

import com.google.gson.JsonSyntaxException;

/**
 * Reads and writes numbers as longs.
 */
public class NumberTypeAdapter2 extends JsonAdapter {
   @Override
   public final Object read(JsonReaderLike2 in) {
      if (in.peekToken() == 9) {
         in.skipNull();
         return null;
      }
      try {
         return in.nextLong();
      } catch (NumberFormatException e) {
         throw new JsonSyntaxException(e);
      }
   }

   @Override
   public final void write(JsonWriterLike out, Object value) {
      Number number = (Number) value;
      if (number == null) {
         out.nullValue();
         return;
      }
      out.value(number.longValue());
   }
}
