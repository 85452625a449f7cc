package unnamed;

import java.lang.reflect.Type;

/**
 * Turns what the po3 reader yields into a value of the type getType returns.
 */
public interface ValueConverter {
   Type getType();

   Object readValue(po3 reader);
}
