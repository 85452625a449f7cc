// Kind 11 of MultiTaskRunnable2 (its run() case), moved out of it: another version's entry dispatch (ResultEntry payload, EntryValidator/EntryDispatchTask/EntryHost, which this version lacks); the only builder of kind 11, ResultHandler's default branch, passes a ShapedIconDrawable for a DrawableHostView, so the owner's case 11 now shows that icon and this stays out of the build (left-out.txt).
final class MultiTaskRunnable2Kind11 {
            case 11: {
                ResultEntry entry = (ResultEntry) this.payload;
                // The entry is checked before dispatch, and the source snapshot is taken at
                // dispatch time.
                EntryValidator.check(entry);
                EntryDispatchTask task = (EntryDispatchTask) this.target;
                ((EntryHost) task.host).onEntry(entry, task.source.snapshot());
                return;
            }
}
