/*
 * A single-method interface that produces an object from a SharedStateHolder.
 */
package unnamed;

public interface ItemProvider {
    public Object provide(SharedStateHolder driver);
}
