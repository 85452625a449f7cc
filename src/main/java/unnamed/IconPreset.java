package unnamed;

/**
 * A ready-made icon look a radio button of the theme preview offers (set as the button's tag):
 * the icon pack package, the icon theme name and the third icon-theme value, which replace the
 * theme's; shape settings stay as they are.
 */
public final class IconPreset {
    public final String primaryValue;
    public final String secondaryValue;
    public final int tertiaryValue;

    public IconPreset(String primaryValue, String secondaryValue, int tertiaryValue) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.tertiaryValue = tertiaryValue;
    }
}
