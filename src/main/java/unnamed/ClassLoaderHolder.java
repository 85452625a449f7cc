package unnamed;

/**
 * An instance factory role of LegacyRebuildHelper: creates a store of the given class, configures a
 * fragment manager.
 */
public interface ClassLoaderHolder {
    CloseableStore createInstance(Class type);

    void configure(androidx.fragment.app.l manager);
}
