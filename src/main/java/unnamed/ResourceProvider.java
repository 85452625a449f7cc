package unnamed;

/**
 * Marks the classes that stood as resource providers in the image loader's registry
 * (MenuCardProvider, LegacyRebuildHelper); nothing in the tree calls a member through this type.
 */
public interface ResourceProvider {
}
