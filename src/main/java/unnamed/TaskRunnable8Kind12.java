// Kind 12 of TaskRunnable8, moved out of it: another version's selection rebind (reads a ClickEntry target and an Integer value on the GridWrapper, and ViewBinder.bind, which this version lacks); its only builder is GridWrapper.postUpdate, itself moved out to GridWrapperPostUpdateCopy (`grep -rn "TaskRunnable8(12" src --include=*.java --include=*.kt`: only that copy), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kind12 {
    public final void run() {
        switch (this.kind) {
            case 12: {
                final GridWrapper wrapper = (GridWrapper) this.payload;
                final ClickEntry entry = (ClickEntry) wrapper.target;
                // The wrapper value is unboxed, so a null value throws NullPointerException before
                // the rebind.
                entry.selection.update((Integer) wrapper.value);
                ViewBinder.bind(entry.anchor, entry.first, entry.second, entry.third);
                break;
            }
        }
    }
}
