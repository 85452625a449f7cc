/*
 * Declares one operation that turns a ValueHolder into a result using the given Options.
 */
package unnamed;

public interface Transformer3 {
    ValueHolder transform(ValueHolder holder, Options options);
}
