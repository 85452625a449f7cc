// Kind 0 of MultiRoleHolder2.onResults, moved out of it: another version's first-item load (reads DefaultConfig, ListResultHandler2(15, this) and LauncherScreen, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiRoleHolder2Kind0 {
            // For kind 0, a null or empty result posts a screen task. Otherwise only the first
            // item's id is loaded.
            case 0: {
                if (context != null && !context.isEmpty()) {
                    final var app2 = (ItemInfo) context.get(0);
                    ((DefaultConfig) this.primary).load(app2.id, new ListResultHandler2(15, this));
                } else {
                    final var launcherScreen = (LauncherScreen) ((MultiDispatcher) this.secondary).target;
                    EventBus.post(new TaskRunner2(launcherScreen, null, 0));
                }
                break;
            }
}
