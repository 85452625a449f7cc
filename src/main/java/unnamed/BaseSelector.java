package unnamed;

/** The common type of the selectors (ValueSelector) that the multi-role callbacks implement. */
public interface BaseSelector {
}
