package unnamed;

/**
 * The classic mode's side-menu entry action (ClassicLauncherMode.getSideItems): which classic
 * settings page the entry stands for. 0 is the home page (the dock entry shares it), 1 the page
 * indicator, 2 folders, 3 the folder shape, 4 small folders, 5 large folders, 6 the extra
 * settings. The entry keeps it as its PageEntry.factory.
 */
public final class ClassicSettingsAction {
    public final int kind;

    public ClassicSettingsAction(int kind) {
        this.kind = kind;
    }
}
