package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

/**
 * Options of one home screen preview (SearchShellView and its renderers). The mode picks the
 * renderer; every other value starts at its default and is set by the preview hosts.
 */
public class ImageOptions extends WidgetOptions {
    public final int mode;
    public int index;
    public String style;
    public String theme = "follow";
    public Boolean darkTheme;
    public Boolean darkMode;
    /** Chosen accent preset, or null for the accent colour itself. */
    public Integer accentPreset;
    public int accentColor;
    public int fallbackColor;
    /** Where the accent comes from: "wallpaper" or "manual". */
    public String colorSource = "wallpaper";
    public int textColor = -1;
    public int labelColor = -1;
    public int iconColor = -1;
    public BackdropType backdropType = BackdropType.ACRYLIC;
    public BackgroundStyle backgroundStyle = BackgroundStyle.DEFAULT;
    public int glassOpacity = 60;

    public Bitmap wallpaperBitmap;
    public boolean wallpaperUnavailable;
    public String wallpaperMessage;

    // Sphere layout
    public int fieldOfView = 60;
    public int depthFade = 500;
    public int iconLabelMode;

    // Icons
    public int iconStyle;
    public int dynamicMode;
    public int cornerStyle;
    public boolean roundedCorners;
    public boolean styleLegacyIcons;
    public String customShapesJson;
    public String selectedCustomShapeId;

    // Terminal, metro, retro and desk modes
    public String cliTheme;
    public String cliFont;
    public boolean cliCursorBlink = true;
    public int metroColumns = 4;
    public String metroAccent;
    public String metroTitle;
    public int metroTileSize = 1;
    public DefaultThemes skin;
    public DefaultThemes baseSkin;
    public boolean followSystemSkin;
    public NavStyle navStyle = NavStyle.DEFAULT;
    public ImageQuality lcdResolution = ImageQuality.DEFAULT;
    public int retroBrightness = 100;
    public String deskStyle;
    public boolean deskStartMenuOpen;
    /** The selected slot's icon text and background (setSlotText / setSlotFlags). */
    public String slotText;
    public String slotBackground;

    /** A still preview draws one fixed frame instead of the animated cycle. */
    public boolean staticPreview;
    public boolean previewMode;
    public boolean interactive = true;
    public View.OnClickListener listener;

    // Home-preview icons (LauncherItemNode): the icon shape's corners and the folder shape keys
    // (LauncherUtils4.resolveShape: folder shape, fallback shape, icon-pack shape, pack has a mask).
    public ShapeCorners shapeOptions;
    public String folderShapeKey;
    public String folderStyleKey;
    public String folderIconKey;
    public boolean folderScaleKey;
    /** Set while the preview's snapshot is shown (DispatchTask4). */
    public boolean active;

    // Layout config options (LauncherUtils.applyLayoutConfig)
    public boolean useDefaultStyle;
    public int folderRows;
    public int gridMode;
    public float verticalMargin;
    public int animationStyle;
    public int alignment;
    public int searchPosition;
    public int searchPadding;
    public String wallpaperPath;
    public String savedWallpaperPath;
    public int folderScale;
    public int shade;
    public int tint;
    public boolean blurEnabled;
    public int deskAccent;

    public ImageOptions(Context context, int mode) {
        super(context, mode);
        this.mode = mode;
        this.accentColor = backgroundColor;
        this.fallbackColor = backgroundColor;
    }

    public static ImageOptions create(Context context, int mode) {
        return new ImageOptions(context, mode);
    }

    public final void setThemeKey(String key) {
        if (!TextUtils.isEmpty(key)) {
            theme = key;
            themeName = key;
        }
    }

    public final void setIconPackPackage(String packageName) {
        iconPackage = packageName == null ? "" : packageName;
    }

    public final void setDynamicMode(int mode) {
        dynamicMode = mode;
        tintMode = mode;
    }

    public final void setIconShape(String shape) {
        if (!TextUtils.isEmpty(shape)) {
            shapeType = shape;
            shapeName = shape;
        }
    }

    public final void setCustomShapes(String json, String selectedId) {
        customShapesJson = json;
        selectedCustomShapeId = selectedId;
    }

    public final void setIconStyle(int style) {
        iconStyle = style;
    }

    /** The icon options that the size, colour, pack and shape keys leave out: themed mode, legacy styling and custom shape. */
    public final String optionsKey() {
        return dynamicMode + "|" + styleLegacyIcons + "|" + selectedCustomShapeId;
    }
}
