package unnamed;

/**
 * The delegate a kind-12 CompositeHolder keeps beside its two lists (CompositeHolder(List, List,
 * HostDelegate)): a legacy layout snapshot's pinned page (ChildSpec), read back as tertiary.
 */
public interface HostDelegate {
}
