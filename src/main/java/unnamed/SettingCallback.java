package unnamed;

import java.util.concurrent.Callable;

/**
 * Background work that reads a setting, by kind. Kind 1: the stored value of the setting (the
 * default when nothing is stored). As a task step (ChainedTask's preTask) it loads the value into
 * the setting's cache for the step that follows.
 */
public final class SettingCallback extends BaseTask2 implements Callable {
    public final int kind;
    public final CachedResourceValue setting;

    public SettingCallback(int kind, CachedResourceValue setting, boolean unused) {
        this.kind = kind;
        this.setting = setting;
    }

    @Override
    public final long cancelEntry() {
        call();
        return -1L;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            default:
                return setting.getValue();
        }
    }
}
