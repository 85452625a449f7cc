/*
 * Holds the single shared instance, created once when the class initializes.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class SharedInstances {
   public static final SharedInstances INSTANCE;

   static {
      SharedInstances instance = new SharedInstances();
      new LinkedHashMap();
      INSTANCE = instance;
   }
}
