/*
 * Declares how a context entry merges with a child context and copies itself for one.
 */
package unnamed;

public interface ChildContext extends SlotEntry {
   ContextChain mergeForChild(KeyedItem context);

   ChildContext copyForChild();
}
