// Kinds 15 and 16 of UiTaskRunner, moved out of it: the end and cleanup steps of ReturnAnimationManager's return animation (left out). ReturnAnimationManager (first commit) is another version's copy of the live return-animation controller ReturnAnimationController (AppUtils5.startAppWithAnimation launches through that one; ActionRunnable12 3 and BaseLauncherActivity read it); it is created only by AppComponents.components.get(ReturnAnimationManager.class) in unstarted code; only ReturnAnimationManager builds `new UiTaskRunner(15, ...)` / `(16, ...)`, so they stay out of the build (left-out.txt).
package unnamed;

final class UiTaskRunnerKind15And16 {
            case 15:
                synchronized (((ReturnAnimationManager) this.target).lock) {
                    AdResult adResult = ((ReturnAnimationManager) this.target).activeRequest;
                    if (adResult != null && adResult.id == ((AdResult) this.argument).id) {
                        ((ReturnAnimationManager) this.target).reset();
                    }
                }
                ((ReturnAnimationManager) this.target).releaseCapture();
                break;
            case 16:
                synchronized (((ReturnAnimationManager) this.target).lock) {
                    ((ReturnAnimationManager) this.target).activeAnimator = null;
                }
                ((UiTaskRunner) this.argument).run();
                break;
}
