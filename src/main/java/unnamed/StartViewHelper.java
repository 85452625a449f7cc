package unnamed;

import android.content.Context;

/**
 * The start view's style (DeskView.startViewHelper): the palette last applied to it and the theme
 * resolved for the night mode it was applied in. LauncherLayout.refreshIfChanged applies it again
 * once the night mode's theme differs.
 */
public final class StartViewHelper {
    public final StartView view;
    public ColorScheme style;
    public int theme;
    /** While set, the start view keeps its style as it is. */
    public boolean locked;

    public StartViewHelper(StartView view) {
        this.view = view;
    }

    /** A palette built for the other night mode is rebuilt for the current one (with the desk's accent). */
    public final void apply(ColorScheme style) {
        final Context context = view.getContext();
        final int mode = DialogUtils.getThemeMode(context);
        final boolean dark = mode == 2;
        this.style = style;
        theme = DialogUtils.resolveTheme(context, mode);
        view.setPalette(style.isDark == dark ? style : new ColorScheme(dark, style.seedColor, style.style, style.colorVariant, view.callbacks.accentColor));
    }
}
