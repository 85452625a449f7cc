/*
 * Selector that computes an int from the given SelectorOptions.
 */
package unnamed;

public interface ValueSelector extends BaseSelector {
      int applyAsInt(SelectorOptions options);
}
