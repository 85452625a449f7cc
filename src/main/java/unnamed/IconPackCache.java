package unnamed;

/**
 * The icon pack the icon-pack resources page shows, kept for the process once it has been read
 * from the applied icon pack settings, so the page does not read them again.
 */
public final class IconPackCache {
    public static IconPack2 selected;

    private IconPackCache() {
    }
}
