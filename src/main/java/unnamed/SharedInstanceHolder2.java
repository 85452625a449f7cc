/*
 * Keeps one CallerClassResolver, created at class load, in a static field for shared use.
 */
package unnamed;

public abstract class SharedInstanceHolder2 {
    public static final CallerClassResolver instance = new CallerClassResolver();
}
