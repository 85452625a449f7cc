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
    public Integer metroAccent;
    public String metroTitle;
    public Integer metroTileSize;

    public String skin;
    public String navStyle;
    public String lcdResolution;
    public Integer retroBrightness;
    public String backdrop;
    public String deskStyle;

    // The draft's option values, as ContentUtils.parseWidgetSettings reads them.
    public boolean enabled;
    public boolean holoTopWidget;
    public boolean holoDock;
    public int holoDisplay = 1;
    public boolean cliWallpaper;
    public int cliFontSize;
    public String cliUsername;
    public String cliPrompt;
    public String deskTaskbar;
    public Integer deskAccent;
    public int deskColumns;
    public String retroShell;
    public String retroLcd;
    public String retroNav;
    public int minimalListStyle = 1;
    public boolean minimalSuggested;
    public String metroStart;
    public String metroTiles;
    public boolean classicLabels;
    public String classicLayout;
    public int classicGridColumns;
    public int classicGridRows;
    public int color;
    public String shape;

    public PreviewLook() {
    }

    public PreviewLook(String style) {
        this.style = style;
    }
}
