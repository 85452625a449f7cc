package unnamed;

import java.util.function.Consumer;

/**
 * Receives an icon loaded for a key and keeps it for the page that asked for it. A reset drops
 * it, so a stale icon is never shown.
 */
public final class LoadListener implements Consumer {
    public final int kind;
    public final Object target;
    public final Object key;
    public final boolean flag;
    public volatile Object result;

    public LoadListener(Object target, Object key, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public void accept(Object icon) {
        result = icon;
        if (target instanceof LockedAppsAddPage) {
            ThreadUtils.runOnMain(((LockedAppsAddPage) target)::updateColors);
        }
    }

    public void onReset() {
        result = null;
    }
}
