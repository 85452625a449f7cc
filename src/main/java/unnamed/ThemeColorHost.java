package unnamed;

/**
 * A page that offers the theme colour picker; the entitlement guards and holds the picker.
 */
public final class ThemeColorHost {
    public final ThemeColorController entitlement;

    public ThemeColorHost(ThemeColorController entitlement) {
        this.entitlement = entitlement;
    }
}
