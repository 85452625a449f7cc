/*
 * Provides one static DynamicHolder, created with 8 when the class is first initialised.
 */
package unnamed;

public abstract class SharedHolder {
   public static final DynamicHolder SHARED_POOL;

   static {
      SHARED_POOL = new DynamicHolder(8);
   }
}
