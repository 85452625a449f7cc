package unnamed;

/**
 * The icon sheet's shape picker (ThemePreviewTask kind 1): a picked shape is saved into the
 * previewed theme's icon settings, the pack, mode and custom shapes staying as they are.
 */
public final class IconShapeChangeHandler implements EventListener2 {
    public final ThemePreviewFragment fragment;

    public IconShapeChangeHandler(ThemePreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void report(String shape) {
        IconThemeSettings cfg = ThemeManager2.readIconConfig(fragment.currentThemeJson());
        fragment.saveIcon(new IconSettings((String) cfg.iconPackPackage, (String) cfg.iconThemeName, cfg.dynamicMode, shape,
                cfg.styleLegacyIcons, (String) cfg.customShapesJson, (String) cfg.selectedCustomShapeId));
    }
}
