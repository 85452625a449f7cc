// Kind 18 of TaskRunnable5, moved out of it: another version's hidden-apps sync hand-on (SyncCoordinator.onRequest to a SyncListener; SyncListener, an app-switch listener over HiddenAppsController and an AppEntry with key/id that this version's AppEntry lacks, is left out whole); nothing builds kind 18 (`grep -rn "new TaskRunnable5(" src`: no 18, and no variable kind except FontLoader2's no-arg form) and nothing builds a SyncRequest or SyncCoordinator, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable5Kind18 {
            case 18:
                SyncCoordinator.onRequest((SyncCoordinator) this.first, (SyncRequest) this.second, (SyncListener) this.owner);
                return;
}
