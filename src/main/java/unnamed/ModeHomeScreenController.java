/*
 * Drives one preview pane inside a ModeHomeScreenPreviewView, and mode chooses what it shows: 0 a
 * TextPreviewView, 1 a PaletteView, 2 a WidgetView, 3 a plain View, and any other value a
 * KeyPreviewView. Each config setter writes into the current ModeHomeScreenConfig and rebinds it
 * to the view. Each setter returns early while config is null, and in this class only setMode
 * creates a config. release and removeView drop the child so that the next createView builds a new
 * one. Visibility is remembered so that a text preview created later starts or stops its refresh
 * to match.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;

public final class ModeHomeScreenController implements SceneController {

    /**
     * Null until setMode runs, and every config setter returns early while it is null.
     */
    public ModeHomeScreenConfig config;
    public final ModeHomeScreenPreviewView container;
    /**
     * Last value passed to setScenePlaying. createView reads it so that a text preview built later
     * starts or stops refreshing to match.
     */
    public boolean visible;
    /**
     * Child currently in the container, or null after removeView. createView builds a new one only
     * while this is null.
     */
    public View view;
    /**
     * Selects the preview kind and is fixed for the controller's life, so createView,
     * applyDefaults and bindView all branch on the same value.
     */
    public final int mode;

    public ModeHomeScreenController(ModeHomeScreenPreviewView container, int mode) {
        this.mode = mode;
        this.container = container;
    }

    @Override
    public final void reloadWallpaper() {
        // Only rebinds the existing config and doesn't build a view. With view null, the type
        // checks in bindView skip every branch's view work.
        ModeHomeScreenConfig config = this.config;
        if (config != null) {
            bindView(config, view);
        }
    }

    @Override
    public void release() {
        // Mode 0 first stops the text preview's refresh by clearing enabled and scheduled and
        // removing refreshTask, so that its posted refresh doesn't outlive the view. Every mode
        // then calls removeView.
        switch (mode) {
            case 0:
                if (view instanceof TextPreviewView) {
                    TextPreviewView preview = (TextPreviewView) view;
                    preview.enabled = false;
                    preview.scheduled = false;
                    preview.removeCallbacks(preview.refreshTask);
                }
                removeView();
                return;
            default:
                removeView();
                return;
        }
    }

    @Override
    public final void reloadConfig() {
        ModeHomeScreenConfig source = config;
        if (source == null) {
            return;
        }
        // Rebuilds the config from scratch with mode defaults and carries over only wallpaper,
        // hasCustomBackground and fontFamily. Every other value set through the setters goes back
        // to its freshly constructed value.
        ModeHomeScreenConfig config = new ModeHomeScreenConfig(container.getContext());
        applyDefaults(config);
        config.wallpaper = source.wallpaper;
        config.hasCustomBackground = source.hasCustomBackground;
        config.fontFamily = source.fontFamily;
        this.config = config;
        // createView only builds a child when none exists, so an existing view is kept and just
        // rebound to the new config.
        createView();
        bindView(config, view);
    }

    @Override
    public final void setSkin(Object skin) {
        ModeHomeScreenConfig config = this.config;
        if (config == null) {
            return;
        }
        config.skin = skin;
        bindView(config, view);
    }

    @Override
    public final void setLcdResolution(Object quality) {
        ModeHomeScreenConfig config = this.config;
        if (config == null) {
            return;
        }
        config.lcdResolution = quality;
        bindView(config, view);
    }

    @Override
    public final void setNavStyle(Object navStyle) {
        ModeHomeScreenConfig config = this.config;
        if (config == null) {
            return;
        }
        config.navStyle = navStyle;
        bindView(config, view);
    }

    @Override
    public void setScenePlaying(boolean visible) {
        switch (mode) {
            case 0:
                this.visible = visible;
                if (view instanceof TextPreviewView) {
                    TextPreviewView preview = (TextPreviewView) view;
                    if (visible) {
                        preview.enabled = true;
                        preview.reload();
                        preview.scheduleRedraw();
                    } else {
                        preview.enabled = false;
                        preview.scheduled = false;
                        preview.removeCallbacks(preview.refreshTask);
                    }
                }
                return;
            default:
                this.visible = visible;
                return;
        }
    }

    @Override
    public final void setColor(int opacity, String blur) {
        if (config == null) {
            return;
        }
        // The blur string is normalized first. Only mode 2 turns it into a radius with
        // resolveBlurRadius; other modes store 0 in lastStyle.
        String blurMode = MetroSettings.normalizeBlur(blur);
        config.getClass();
        ThemedIndicatorBase config = this.config;
        Context context = container.getContext();
        int blurRadius;
        switch (mode) {
            case 2:
                blurRadius = BlurBackgroundController.resolveBlurRadius(context, blurMode);
                break;
            default:
                blurRadius = 0;
                break;
        }
        config.lastStyle = blurRadius;
        // Opacity is clamped before it is stored as shadowAlpha, which bindView passes to the
        // widget in mode 2.
        this.config.shadowAlpha = MetroSettings.clampOpacity(opacity);
        bindView(this.config, view);
    }

    @Override
    public final void setBackdrop(int primaryColor, Object backdrop, Object background) {
        ModeHomeScreenConfig config = this.config;
        if (config == null) {
            return;
        }
        config.primaryColor = primaryColor;
        config.backdrop = backdrop;
        config.background = background;
        bindView(config, view);
    }

    @Override
    public final void setMode(int style) {
        // Replaces any previous config with a new one holding only constructor values and mode
        // defaults, so nothing from earlier setters survives. This is the call that lets the other
        // setters take effect.
        ModeHomeScreenConfig config = new ModeHomeScreenConfig(container.getContext());
        this.config = config;
        applyDefaults(config);
        createView();
        bindView(config, view);
    }

    @Override
    public final void setSlotText(int textColor, int fontSize, String fontName, String castShadow) {
        ThemedIndicatorBase config = this.config;
        if (config == null) {
            return;
        }
        // MetroSettings normalizes each argument before it is stored: fontName becomes themeMode,
        // castShadow becomes fillStyle and fontSize becomes borderWidth2, while textColor is
        // stored as secondaryColor. Mode 2 in bindView reads themeMode, secondaryColor and
        // fillStyle.
        config.themeMode = MetroSettings.normalizeTheme(fontName);
        config.secondaryColor = textColor;
        config.fillStyle = MetroSettings.normalizeBackdrop(castShadow);
        this.config.borderWidth2 = MetroSettings.normalizeColumns(fontSize);
        bindView(this.config, view);
    }

    @Override
    public final void setSlotFlags(int size, String name, boolean tinted, boolean animated) {
        ThemedIndicatorBase config = this.config;
        if (config == null) {
            return;
        }
        // size is clamped and name sanitized through TerminalSettings. In mode 0, shadowRadius,
        // tinted and styleName become the text preview's fontScale, compact and sequence.
        config.shadowRadius = TerminalSettings.clampFontSize(size);
        config.tinted = tinted;
        config.styleName = TerminalSettings.sanitizeUsername(name);
        this.config.animated = animated;
        bindView(this.config, this.view);
    }

    @Override
    public final void setDeskStartMenuOpen(boolean enabled) {
        ModeHomeScreenConfig config = this.config;
        if (config == null) {
            return;
        }
        config.enabled = enabled;
        bindView(config, view);
    }

    public final void createView() {
        // Builds at most one child: it needs a config, and it makes no change while a view is
        // still attached.
        if (config != null && view == null) {
            ModeHomeScreenPreviewView container = this.container;
            Context context = container.getContext();
            ModeHomeScreenConfig config = this.config;
            View view;
            switch (mode) {
                case 0:
                    // The text preview gets fontScale, compact and sequence from the config and
                    // reloads. Then visible starts or stops its refresh, in the same steps
                    // setScenePlaying uses.
                    TextPreviewView preview = new TextPreviewView(context);
                    int shadowRadius = config.shadowRadius;
                    boolean tinted = config.tinted;
                    String styleName = config.styleName;
                    preview.fontScale = shadowRadius;
                    preview.compact = tinted;
                    preview.sequence = styleName;
                    preview.reload();
                    if (visible) {
                        preview.enabled = true;
                        preview.reload();
                        preview.scheduleRedraw();
                    } else {
                        preview.enabled = false;
                        preview.scheduled = false;
                        preview.removeCallbacks(preview.refreshTask);
                    }
                    view = preview;
                    break;
                case 1:
                    view = new PaletteView(context);
                    break;
                case 2:
                    view = new WidgetView(context);
                    break;
                case 3:
                    view = new View(context);
                    break;
                // Mode 4 and every unlisted value share this branch. bindView configures the key
                // preview only for mode 4 and only invalidates it for other values.
                default:
                    view = new KeyPreviewView(context);
                    break;
            }
            this.view = view;
            // Clearing the container first keeps it at exactly one child, matching the single view
            // reference. The child fills the container in both directions.
            container.removeAllViews();
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void applyDefaults(ModeHomeScreenConfig config) {
        // Only modes 1 and 4 get defaults: an acrylic backdrop and default background for the
        // palette, and default skin, nav style and image quality for the key preview. Other modes
        // keep the constructor values.
        switch (mode) {
            case 1:
                config.backdrop = BackdropType.ACRYLIC;
                config.background = BackgroundStyle.DEFAULT;
                return;
            case 4:
                config.skin = DefaultThemes.DEFAULT;
                config.navStyle = NavStyle.DEFAULT;
                config.lcdResolution = ImageQuality.DEFAULT;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Recreates the child if release or removeView dropped it, then rebinds. Without a config
        // nothing happens.
        if (config != null) {
            createView();
            bindView(config, view);
        }
    }

    public final void noop(ModeHomeScreenConfig config) {

    }

    public void bindView(ModeHomeScreenConfig config, View view) {
        // Pushes the config into the view according to mode. Each branch checks the view's type,
        // so a null or mismatched view is skipped or only invalidated.
        switch (mode) {
            case 0:
                if (view instanceof TextPreviewView) {
                    TextPreviewView preview = (TextPreviewView) view;
                    int shadowRadius = config.shadowRadius;
                    boolean tinted = config.tinted;
                    String styleName = config.styleName;
                    preview.fontScale = shadowRadius;
                    preview.compact = tinted;
                    preview.sequence = styleName;
                    preview.reload();
                    preview.invalidate();
                }
                return;
            case 1:
                // Mode 1 resolves the display color from primaryColor and the context's accent and
                // reads dark mode. It falls back to ACRYLIC and DEFAULT when backdrop or
                // background hold an object of another type. The scheme is built even when view is
                // null.
                Context context = container.getContext();
                boolean darkMode = ThemeColors.isDarkMode(context);
                int accent = ColorUtils3.resolveAccent(context);
                int paletteColor = ColorPalette3.resolveDisplayColor(
                        config.primaryColor,
                        accent,
                        true
                );
                BackdropType backdropType = config.backdrop instanceof BackdropType ? (BackdropType) config.backdrop :
                        BackdropType.ACRYLIC;
                BackgroundStyle bs = config.background instanceof BackgroundStyle ? (BackgroundStyle) config.background :
                        BackgroundStyle.DEFAULT;
                ColorScheme scheme = ColorScheme.createWith(
                        "system",
                        darkMode,
                        paletteColor,
                        backdropType,
                        bs
                );
                if (view instanceof PaletteView) {
                    PaletteView palette = (PaletteView) view;
                    palette.setPalette(scheme);
                    palette.invalidate();
                } else if (view != null) {
                    view.invalidate();
                }
                return;
            case 2:
                if (view instanceof WidgetView) {
                    WidgetView widget = (WidgetView) view;
                    String themeMode = config.themeMode;
                    int textColor = config.secondaryColor;
                    String fontPath = config.fillStyle;
                    // The widget gets secondaryColor as its text color, together with shadowAlpha,
                    // themeMode and fillStyle.
                    widget.configure(textColor, config.shadowAlpha, themeMode, fontPath);
                }
                return;
            case 4:
                if (view instanceof KeyPreviewView) {
                    KeyPreviewView keyPreview = (KeyPreviewView) view;
                    // Each key preview setting is applied only when the stored Object has the
                    // expected type. An unset or foreign value leaves that preview setting
                    // untouched.
                    if (config.skin instanceof DefaultThemes) {
                        keyPreview.setSkin((DefaultThemes) config.skin);
                    }
                    if (config.navStyle instanceof NavStyle) {
                        keyPreview.setNavStyle((NavStyle) config.navStyle);
                    }
                    if (config.lcdResolution instanceof ImageQuality) {
                        keyPreview.setLcdResolution((ImageQuality) config.lcdResolution);
                    }
                    keyPreview.invalidate();
                }
                return;
            default:
                if (view != null) {
                    view.invalidate();
                }
                return;
        }
    }

    public final void removeView() {
        // Clearing the reference is what lets createView build a fresh child on its next call.
        view = null;
        container.removeAllViews();
    }
}
