package unnamed;

/** The applied icon pack as the icon-pack resources page last read it; null until first read or when none is applied. */
public final class IconPackHolder {
    public static CachedToken selected;

    private IconPackHolder() {
    }
}
