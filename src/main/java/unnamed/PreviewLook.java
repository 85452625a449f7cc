package unnamed;

/**
 * The look a first-run preview is drawn with (FirstRunPreviewHost.setLook, FirstRunHelloView,
 * FirstRunLandView). Each field overrides the matching ImageOptions value of the mode's preset;
 * a null field keeps the preset's value. Keyed settings (themes, fonts, skins, styles) are held
 * as their stored keys and resolved by the preview.
 */
public final class PreviewLook {
    public String style;
    public Integer accentColor;
    public String themeKey;
    public BackgroundStyle backgroundStyle = BackgroundStyle.DEFAULT;
    public Integer textColor;
    public Integer iconColor;
    public Boolean showLabels;
    public Integer columns;
    public Boolean compact;
    public Integer rows;
    public Boolean showDock;
    public Boolean showSearch;
    public boolean labelShadow;

    public String cliTheme;
    public String cliFont;
    public Boolean cliCursorBlink;

    public Integer metroColumns;
    public String metroAccent;
    public String metroTitle;
    public Integer metroTileSize;

    public String skin;
    public String navStyle;
    public String lcdResolution;
    public Integer retroBrightness;
    public String backdrop;
    public String deskStyle;

    public PreviewLook() {
    }

    public PreviewLook(String style) {
        this.style = style;
    }
}
