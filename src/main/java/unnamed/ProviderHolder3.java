package unnamed;

/**
 * This holds one DataProvider, and the field starts as null.
 */
public final class ProviderHolder3 {
    public DataProvider provider;
}
