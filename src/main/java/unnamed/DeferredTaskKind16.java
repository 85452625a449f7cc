// Kind 16 of DeferredTask, moved out of it: another version's edit-dialog label-load step (reads TimeoutTask.owner/generation as a loader task; TimeoutTask here is the GMS inactivity timer); its only builder was TaggedWrapper2.onDeleteConfirmed's DeferredTask(16, this), a form DeferredTask lacks and itself moved out (TaggedWrapper2DeleteConfirmedCopy); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class DeferredTaskKind16 {
            case 16:
                applyLabel();
                return;

    private final void applyLabel() {
        TimeoutTask task = (TimeoutTask) this.target;
        AppEditState state = (AppEditState) task.owner;
        int generation = task.generation;
        String label = (String) this.payload;
        // A result from an older load generation, or an empty label, leaves the state unchanged.
        if (generation != state.loadGeneration || TextUtils.isEmpty(label)) {
            return;
        }
        state.label = TextUtils.isEmpty(label) ? "" : label;
        state.labelVersion++;
        // The current icon drawable is captured as the original before the preview redraws.
        state.originalIcon = state.iconView.getDrawable();
        state.updatePreview();
    }

}
