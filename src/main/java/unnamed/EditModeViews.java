package unnamed;

/**
 * The views of the home edit mode's window (edit_mode_window_layout) as EditModeModule binds them:
 * the window, the widget-center and done buttons, the action menu (blur panel) with its add widget,
 * change wallpaper, customize, launcher settings and manage pages actions, and the edit pill.
 * kind is the layout variant that was bound (EditModeModule binds 1).
 */
public final class EditModeViews {
    public final Object root;
    public final Object activateWidgetCenter;
    public final Object addWidget;
    public final Object changeWallpaper;
    public final Object customize;
    public final Object launcherSettings;
    public final Object managePages;
    public final Object blurMenu;
    public final Object doneButton;
    public final Object editPill;
    public final int kind;

    public EditModeViews(Object root, Object activateWidgetCenter, Object addWidget, Object changeWallpaper,
            Object customize, Object launcherSettings, Object managePages, Object blurMenu, Object doneButton,
            Object editPill, int kind) {
        this.root = root;
        this.activateWidgetCenter = activateWidgetCenter;
        this.addWidget = addWidget;
        this.changeWallpaper = changeWallpaper;
        this.customize = customize;
        this.launcherSettings = launcherSettings;
        this.managePages = managePages;
        this.blurMenu = blurMenu;
        this.doneButton = doneButton;
        this.editPill = editPill;
        this.kind = kind;
    }
}
