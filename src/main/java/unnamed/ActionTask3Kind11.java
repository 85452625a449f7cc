// Kind 11 of ActionTask3, moved out of it: another version's network-sync pending reset (ActionRunnable.controller, NetworkSyncController.finished/pending, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionTask3Kind11 {
            case 11:
                synchronized (((ActionRunnable) this.target).controller) {
                    NetworkSyncController controller = ((ActionRunnable) this.target).controller;
                    // pending is cleared only before finished is set, under the same lock.
                    if (!controller.finished) {
                        controller.pending = false;
                    }
                }
                return;
}
