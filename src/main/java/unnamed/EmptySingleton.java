/*
 * A final class whose only declared field is the shared INSTANCE.
 */
package unnamed;

public final class EmptySingleton {
   public static final EmptySingleton INSTANCE = new EmptySingleton();
}
