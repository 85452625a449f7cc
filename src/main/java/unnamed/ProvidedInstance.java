package unnamed;

/**
 * The flag set that ProviderHolder2 makes once and hands out from get(). No reader in the tree
 * asks it for a flag, so it holds none.
 */
public final class ProvidedInstance {
}
