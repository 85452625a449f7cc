package unnamed;

import java.util.ArrayList;

/**
 * Looks up the enabled app_labels row of a component and user off the main thread and hands the
 * first one (or null) to the relay (kind 4).
 */
public final class ShortcutQueryTask implements Runnable {
    public final AppLabelRepository repository;
    public final ShortcutResultRelay relay;
    public final String component;
    public final long user;
    public final int kind;

    public ShortcutQueryTask(AppLabelRepository repository, ShortcutResultRelay relay, String component, long user, int kind) {
        this.repository = repository;
        this.relay = relay;
        this.component = component;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList rows = ((AppLabelDao_Impl) this.repository.store).getEnabledByComponentAndUser(this.user, this.component);
        this.relay.deliver(rows == null || rows.isEmpty() ? null : (LauncherAppItem) rows.get(0));
    }
}
