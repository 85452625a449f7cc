// Kind 18 of DeferredTask, moved out of it: another version's edit-dialog icon-load step (reads a loader task with generation/extra fields and a 4-arg (state, bitmap, generation, 13) follow-up, which this version lacks: TimeoutTask here is the GMS inactivity timer); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTaskKind18 {
            case 18:
                applyIconBitmap();
                return;

    private final void applyIconBitmap() {
        Bitmap bitmap = (Bitmap) this.payload;
        TimeoutTask task = (TimeoutTask) this.target;
        int generation = task.generation;
        IconEditSession session = (IconEditSession) task.extra;
        AppEditState state = (AppEditState) session.state;
        // Results from an older load generation are dropped.
        if (generation != state.loadGeneration) {
            return;
        }
        // The view is updated only while the state is alive, but the follow-up task is queued
        // either way with the same generation.
        if (!state.destroyed) {
            state.iconView.setImageBitmap(bitmap);
        }
        AppEditState state1 = (AppEditState) session.state;
        ThreadUtils.executeSerial(new TimeoutTask(state1, bitmap, generation, 13));
    }

}
