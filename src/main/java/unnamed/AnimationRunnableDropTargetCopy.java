// AnimationRunnable's onStart/onStop/onBegin/onEnd (PositionCallback, dropped from its implements list: only AnimationRunnable ever implemented it and nothing takes a PositionCallback), moved out of it: another version's drop-target lifecycle forwarders (DropTarget.dispatchStartStop, which this version's DropTarget lacks, on a DropTarget target); no builder gives an AnimationRunnable a DropTarget target (`grep -rn "new AnimationRunnable(" src --include=*.java --include=*.kt`: WidgetSourceSheet 0/1, MultiRoleHolder2 17 and 10, AppLockTask/LockedAppsPage 3, FilterableListPresenter 15, ActionHandler.kt 14, and the moved profile-store copy), so they stay out of the build (left-out.txt).
final class AnimationRunnableDropTargetCopy {
    @Override
    public final void onStart() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onStop() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onBegin() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

    @Override
    public final void onEnd() {
        DropTarget.dispatchStartStop((DropTarget) this.target);
    }

}
