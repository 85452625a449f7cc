/*
 * Maps an object to its index and to its display label.
 */
package unnamed;

public interface LabelProvider {
    int indexOf(Object obj);

    String labelOf(Object obj);
}
