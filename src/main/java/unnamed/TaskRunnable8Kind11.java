// Kind 11 of TaskRunnable8, moved out of it: another version's shape transition step (reads ShapeTarget, LayoutSnapshot.shape and CallbackHolder.source, which this version lacks); nothing in this version builds this kind (`grep -rn "new TaskRunnable8(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable8Kind11 {
    public final void run() {
        switch (this.kind) {
            case 11: {
                final TaggedHolder binding =
                        (TaggedHolder) ((TransitionState) ((CallbackHolder) this.payload).source).binding;
                ((ShapeTarget) binding.second).applyShape(((LayoutSnapshot) binding.third).shape);
                break;
            }
        }
    }
}
