/*
 * Lets an object be told which RuleIndex heap holds it.
 */
package unnamed;

public interface HeapAware {
  void setHeap(RuleIndex heap);
}
