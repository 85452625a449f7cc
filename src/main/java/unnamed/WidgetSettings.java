package unnamed;

/**
 * The look that a first-run draft's options give each home mode, read by parseWidgetSettings.
 */
public final class WidgetSettings {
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
    public Integer metroAccent;
    public int metroColumns;
    public boolean classicLabels;
    public String classicLayout;
    public int classicGridColumns;
    public int classicGridRows;
    public int color;
    public String shape;
}
