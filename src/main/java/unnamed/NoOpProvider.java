/*
 * A stateless singleton, reached through INSTANCE, whose toString returns the fixed text No-op
 * Provider.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NoOpProvider {
   public static final NoOpProvider INSTANCE = new NoOpProvider();

   static {
      new AtomicBoolean();
   }

   @Override
   public final String toString() {
      return "No-op Provider";
   }
}
