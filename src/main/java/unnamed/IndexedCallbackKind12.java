// Kind 12 of IndexedCallback, moved out of it: the batch app picker's "all pinned items saved" step, which counts down BatchActionWindow's pendingTasks. Its only builder is BatchActionWindow.syncPinnedItems (`grep -rn "new IndexedCallback(12" src --include=*.java --include=*.kt`), and BatchActionWindow stays out of the build (nothing reached opens window 10001: see Logger2Kind11), so this stays out too (left-out.txt).
package unnamed;

final class IndexedCallbackKind12 {
    public final void onEvent() {
        switch (kind) {
            case 12: {
                Controller2 pending = ((BatchActionWindow) target).pendingTasks;
                if (pending != null) {
                    pending.countDown();
                }
                break;
            }
        }
    }
}
