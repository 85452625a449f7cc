/*
 * Holds two static pools shared across the class, each built with argument 18.
 */
package unnamed;

public final class SharedPools2 {
    public static final ObjectPool primaryPool = new ObjectPool(18);
    public static final AdEventListener secondaryPool = new AdEventListener(18);
}
