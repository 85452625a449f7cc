// BackgroundStateObserver's foreground step, moved out of it: the flush of Firebase's heartbeat controller (DeferredFlusher, the tree's copy of it over SessionFlushable/SessionAware/LazyStore/StoreFactory/FlushCallable, which this version lacks; left out whole; Firebase is not served). Nothing builds a DeferredFlusher or puts one in AppInstance.Components (`grep -rn "DeferredFlusher" src`: only this cast and the lookup key), so it stays out of the build (left-out.txt).
package unnamed;

final class BackgroundStateObserverHeartbeatCopy {
                        if (!isBackground) {
                            ((DeferredFlusher) owner.flusher.get()).flush();
                        }
}
