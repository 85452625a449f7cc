/*
 * Converts UUIDs to and from their string form in JSON, with null on both sides.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

import java.util.UUID;

public class UuidTypeAdapter extends qu5 {
   @Override
   public final Object read(ProtoReader reader) {
      // Token kind 9 is consumed with nextNull and read as null.
      if (reader.peek() == 9) {
         reader.nextNull();
         return null;
      } else {
         String value = reader.nextString();
         try {
            return UUID.fromString(value);
         } catch (IllegalArgumentException e) {
            StringBuilder message = new StringBuilder("Failed parsing '");
            message.append(value);
            message.append("' as UUID; at path ");
            message.append(reader.getPath());
            // The error names the rejected text and the reader's path, and keeps the parse
            // exception as its cause.
            throw new JsonSyntaxException(message.toString(), e);
         }
      }
   }

   @Override
   public final void write(JsonWriterLike writer, Object value) {
      UUID uuid = (UUID) value;
      String text;
      if (uuid == null) {
         text = null;
      } else {
         text = uuid.toString();
      }

      writer.value(text);
   }
}
