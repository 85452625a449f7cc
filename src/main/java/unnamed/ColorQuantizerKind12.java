// Kind 12 of ColorQuantizer (its onResult(List) case), moved out of it: another version's folder-merge load (a type-2000 drop while folder pages load: EntryRegistry/GroupEntry/EntryLists.removeKnown, DeferredRunnable's 6-argument form, LoadCallback 16, EntryLoader; classes and forms this version lacks). Its only builder is DropTargetInstanceCopy (left out): `grep -rn "new ColorQuantizer(" src` (.java/.kt) finds the 7-argument kind-12 form nowhere else, so it stays out of the build (left-out.txt).
package unnamed;

final class ColorQuantizerKind12 {
            case 12:
                {
                    BaseEntry entry = (GroupEntry) this.second;
                    EntryRegistry registry = (EntryRegistry) this.first;
                    List pending;
                    // The list is copied, with null treated as empty, so removeKnown never changes
                    // the caller's list.
                    if (list == null) {
                        pending = new ArrayList<>();
                    } else {
                        pending = new ArrayList<>(list);
                    }
                    EntryLists.removeKnown(registry, entry.id, pending);
                    // With nothing left to load, completion is posted at once.
                    if (pending.isEmpty()) {
                        ArrayList results = (ArrayList) this.third;
                        CompletionCallback completion = (CompletionCallback) this.fourth;
                        UiThread.post(new DeferredRunnable(registry, entry, results, completion, 9, false));
                    } else {
                        // The counter starts at the pending size, and null children count down
                        // right away so it can still reach zero.
                        PendingCounter counter = new PendingCounter(pending.size(), new IndexedCallback(5, this));
                        Iterator iterator = pending.iterator();
                        while (iterator.hasNext()) {
                            BaseEntry child = (GroupEntry) iterator.next();
                            if (child == null) {
                                counter.countDown();
                                continue;
                            }
                            ((EntryLoader) fifth).load(child.id, new LoadCallback(this, child, counter, 16));
                        }
                    }
                    return;
                }
}
