/*
 * Abstract base whose toString returns the string form of whatever the subclass's delegate()
 * returns.
 */
package unnamed;

/**
 * delegate() must not return null, or toString throws a NullPointerException.
 */
public abstract class DelegatingBase {
    public abstract Object delegate();

    @Override
    public String toString() {
        return delegate().toString();
    }
}
