// Kind 18 of MultiRoleHolder2 (its onResults case), moved out of it: HomeContainerView's database-state step (inserts the fetched app items and queues one DelegateTask per parent, then runs the RunnableTask4); HomeContainerView is another version's home page container that nothing in this version builds (left out whole; DefaultConfig and DelegateTask exist nowhere here). Kind 18 is built only by HomeContainerView:257 (`grep -rn "new MultiRoleHolder2(" src --include=*.java --include=*.kt`), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiRoleHolder2Kind18 {
            case 18: {
                final DaoBase appItems = (DefaultConfig) this.primary;
                appItems.insert(context);
                // One task is handed to runAsync per inserted parent. onComplete is called right
                // after they are handed over and does not wait for them.
                for (final var parent : (List<ItemInfo>) context) {
                    final long parentId = parent.id;
                    final var holder = new TaggedCallbackHolder(2, appItems);
                    DaoBase.runAsync(new DelegateTask(appItems, parentId, holder, 3));
                }
                ((RunnableTask4) this.secondary).runTask();
                break;
            }
}
