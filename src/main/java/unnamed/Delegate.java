package unnamed;

/**
 * The delegate that DispatchingListener.get hands out (wrapped so that its use is metered) and
 * that ChainedBitSet kind 9 holds. Its users call none of its members.
 */
public interface Delegate {
}
