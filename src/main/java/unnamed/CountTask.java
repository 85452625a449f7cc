package unnamed;

import java.util.List;

/**
 * Callback of two loads, by kind. 24: the holo page's apps, loaded from the first holo container
 * (GridWrapper kind 4), go to the page on the main thread through TaskRunnable kind 28, as the
 * empty case does with null. 16: the app stored for the "open app" gesture (ShortcutActionHandler)
 * has been looked up and is launched, as LabelCallback kind 4 does for the action delegate.
 */
public final class CountTask implements ListCallback, Consumer3 {
    public final int kind;
    public final Object target;

    public CountTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(List list) {
        if (kind == 24 && target instanceof MultiRoleHolder2) {
            // MultiRoleHolder2 0: the same load for the other copy of the panel, the
            // HoloSettingsController its MultiDispatcher 10 carries.
            Object controller = ((MultiDispatcher) ((MultiRoleHolder2) target).secondary).target;
            ThreadUtils.runOnMainThread(new TaskRunnable(28, controller, list));
        } else if (kind == 24) {
            GridWrapper source = (GridWrapper) target;
            HoloSettingsPage page = (HoloSettingsPage) ((CollapsingHeaderBridge) source.grid).target;
            ThreadUtils.runOnMainThread(new TaskRunnable(28, page, list));
        }
    }

    @Override
    public final void accept(Object value) {
        if (kind == 16 && value instanceof AppInfo) {
            ShortcutActionHandler handler = (ShortcutActionHandler) target;
            // The handler keeps its launcher in AnimMath.cache (its constructor hands it to super).
            MetadataBase.launchAppWithAuth((WindowHost) handler.cache, null, (AppInfo) value);
        }
    }
}
