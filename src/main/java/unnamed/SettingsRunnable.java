package unnamed;

/**
 * The main-thread step of a setting change (ActionCallback): the launcher's items show the
 * reloaded values again. Kind 0 follows icon and label settings, 2-4 the folder preview, folder
 * shape and small-folder grid settings, the LauncherPrefs form the surface and motion effects.
 */
public final class SettingsRunnable implements Runnable {
    public final EffectRouter handler;
    public final int kind;
    public final LauncherPrefs prefs;

    public SettingsRunnable(EffectRouter handler, int kind) {
        this.handler = handler;
        this.kind = kind;
        this.prefs = null;
    }

    public SettingsRunnable(EffectRouter handler, LauncherPrefs prefs) {
        this.handler = handler;
        this.kind = 1;
        this.prefs = prefs;
    }

    @Override
    public final void run() {
        // Every kind refreshes the items: the router's one refresh of what the items show.
        EffectRouter.refreshLauncherItems(handler);
    }
}
