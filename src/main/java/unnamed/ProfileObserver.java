package unnamed;

/**
 * Registered with the app label store's change dispatcher while a desk Session is open: any app
 * shown, hidden or changed reloads the session's catalog.
 */
public final class ProfileObserver implements ResultCallback2 {
    public final int kind;
    public final Session session;

    public ProfileObserver(int kind, Session session) {
        this.kind = kind;
        this.session = session;
    }

    private void reload() {
        // A closed session dropped its observer; this one is then no longer current.
        if (session.observer == this) session.reload();
    }

    @Override
    public void onShow(LauncherAppItem item) {
        reload();
    }

    @Override
    public void onHide(LauncherAppItem item) {
        reload();
    }

    @Override
    public void onChange(LauncherAppItem item) {
        reload();
    }
}
