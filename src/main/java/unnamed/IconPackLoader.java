package unnamed;

/** Applies an icon pack: its package and theme become the applied icon settings. */
public final class IconPackLoader {
    public final IconPackManager manager;

    public IconPackLoader(IconPackManager manager) {
        this.manager = manager;
    }

    /** Runs done (if any) once the settings are written. */
    public void apply(IconPack2 pack, Runnable done) {
        manager.trySetIconSettings(manager.getThemedIcon(true), pack.packageName, pack.themeName);
        if (done != null) {
            done.run();
        }
    }
}
