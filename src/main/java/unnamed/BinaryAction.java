/*
 * Contract for a callback that takes two arguments and returns one result.
 */
package unnamed;

public interface BinaryAction extends BaseChangeListener {

     Object invoke(Object param1, Object param2);
}
