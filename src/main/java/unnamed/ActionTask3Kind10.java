// Kind 10 of ActionTask3, moved out of it: another version's network-sync finish step (reads ActionRunnable.controller and NetworkSyncController.finished/busy/host, EmptyResult, and hands a NetworkSyncController to ActionRunnable as a ChainedBitSet; none fits this version's classes, no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class ActionTask3Kind10 {
            case 10: {
                NetworkSyncController controller;
                boolean busy;
                // finished is set and busy read under the controller lock, the same lock case 11
                // uses. Delivery happens after the lock is released. While busy, an ActionRunnable
                // is posted to the main thread instead.
                synchronized (((ActionRunnable) this.target).controller) {
                    controller = ((ActionRunnable) this.target).controller;
                    controller.finished = true;
                    busy = controller.busy;
                }

                if (!busy) {
                    ((LoaderActivity) (HostProvider) controller.host).getCallback().deliver(new LoadResult(EmptyResult.INSTANCE, null));
                } else {
                    ThreadUtils.runOnMainThread(new ActionRunnable(controller, 0));
                }
                return;
            }
}
