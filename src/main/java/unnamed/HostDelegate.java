package unnamed;

/**
 * The delegate a kind-12 CompositeHolder keeps beside its two lists (CompositeHolder(List, List,
 * HostDelegate)); no file builds that form or calls a member on it yet.
 */
public interface HostDelegate {
}
