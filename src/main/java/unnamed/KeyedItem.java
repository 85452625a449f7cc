/*
 * Exposes an ElementKey for an element of a ContextChain.
 */
package unnamed;

public interface KeyedItem extends ContextChain {

  ElementKey getKey();
}
