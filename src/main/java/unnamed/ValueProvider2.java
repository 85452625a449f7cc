/*
 * One-method provider interface whose get returns an untyped Object.
 */
package unnamed;

public
interface ValueProvider2 {
    public Object get();
}
