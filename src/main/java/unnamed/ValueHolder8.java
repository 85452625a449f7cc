/*
 * Wraps a single value that is set once at construction.
 */
package unnamed;

public final class ValueHolder8 {
    public final Object value;

    public ValueHolder8(Object obj) {
        this.value = obj;
    }
}
