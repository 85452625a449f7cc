package unnamed;

/**
 * A page that offers the theme colour picker; the entitlement guards and holds the picker.
 */
public final class ThemeColorHost {
    public final Entitlement entitlement;

    public ThemeColorHost(Entitlement entitlement) {
        this.entitlement = entitlement;
    }
}
