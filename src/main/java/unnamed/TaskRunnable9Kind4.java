// Kind 4 of TaskRunnable9.run, moved out of it: another version's pending-entry send (EntryStore.pendingIds/getInstance().sendAll/flags and RunnableWrapper, which this version lacks); nothing builds kind 4 (constructions: the (int, Object) form with kinds 0, 2, 3, 6, 7, 9-12, 15, 17, 18, 22, 25, 27 and the five-argument forms with kinds 0, 1, 2, 3, 5, 6), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable9Kind4 {
            case 4:
                EntryStore entryStore = (EntryStore) this.target;
                LauncherItemEntity launcherItem2 = (LauncherItemEntity) this.payload;
                Runnable finalAction = (Runnable) this.callback;
                long itemId = this.id;
                // With no item the final action runs directly. Otherwise the id leaves pendingIds
                // before the send.
                if (launcherItem2 == null) {
                    entryStore.getClass();
                    finalAction.run();
                } else {
                    entryStore.pendingIds.remove(Long.valueOf(itemId));
                    EntryStore.getInstance().sendAll(Collections.singletonList(launcherItem2), new RunnableWrapper(finalAction), entryStore.flags);
                }
                break;
}
