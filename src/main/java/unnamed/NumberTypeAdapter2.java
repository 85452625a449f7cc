/*
 * Converts JSON numbers to and from Long values and passes nulls through. read wraps an
 * IOException in IoParseException and a malformed number in JsonSyntaxException. write emits
 * longValue, so fractions are truncated: 2.9 is written as 2.
 */
package unnamed;

import java.io.IOException;

import com.google.gson.JsonSyntaxException;

/**
 * Reads and writes numbers as longs.
 */
public class NumberTypeAdapter2 extends JsonAdapter {
   @Override
   public final Object read(JsonReaderLike2 in) {
      try {
         return readChecked(in);
      } catch (IOException e) {
         throw new IoParseException(e);
      }
   }

   private Object readChecked(JsonReaderLike2 in) throws IOException {
      // When peekToken reports 9, the value is consumed by skipNull and null is returned.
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
