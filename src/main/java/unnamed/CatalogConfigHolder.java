package unnamed;

/**
 * The catalog configuration the app installs at start.
 */
public final class CatalogConfigHolder {
    public static volatile ConfigFactory instance;

    private CatalogConfigHolder() {
    }
}
