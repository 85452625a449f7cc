package unnamed;

import java.lang.reflect.Type;

/**
 * Adapts a call (Cancellable) into a value of the type getType returns.
 */
public interface ValueConverter {
   Type getType();

   Object readValue(Cancellable reader);
}
