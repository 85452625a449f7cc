// MultiRoleHolder2.onResults' default case, moved out of it: another version's selection load (ClientHolder.state.selectedItem, DefaultConfig.load, TaskRunnable2(21, this): members and forms this version lacks). The built kinds that get onResults (4 TaskWrapper2, 9 and 13 through ::onResults, 17 ListResultHandler2, 18 HomeContainerView) all have their own cases; the others (6, 7, 10, 11, 12, 25, 29 and the (Object)/(LifecycleEvent) forms: `grep -rn "MultiRoleHolder2(" src`) are held as click, ad, binding, stream, snapshot, store and page-visitor roles, so nothing reaches this branch; it stays out of the build (left-out.txt). The owner keeps `default: break;`.
package unnamed;

final class MultiRoleHolder2OnResultsDefaultCopy {
            default: {
                // The first item is stored as the selection before its id is loaded.
                if (context.isEmpty()) {
                    final var singleContent = this;
                    EventBus.post(new TaskRunnable2(21, singleContent));
                } else {
                    final var resolveComponentInfo = (ItemInfo) context.get(0);
                    ((ClientHolder) this.secondary).state.selectedItem = resolveComponentInfo;
                    ((DefaultConfig) this.primary).load(resolveComponentInfo.id, new TaggedCallbackHolder(8, this));
                }
                break;
            }
}
