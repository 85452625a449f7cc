/*
 * Keeps one shared ContinuationInterceptorKey, built with 20, in a volatile static field.
 */
package unnamed;

public abstract class CacheHolder3 {
    public static volatile ContinuationInterceptorKey cache = new ContinuationInterceptorKey(20);}
