/*
 * View whose showing and hiding are driven by animating a display progress between 0 and 1.
 * Showing clamps the current progress, animates it to 1 and resumes the container; hiding animates
 * it to 0. settleGesture chooses between the two when a gesture ends, and dismiss and close reset
 * startProgress and hideRequested.
 */
package unnamed;

public abstract class DisplayProgressView extends ScrollOrientationBase {
    public boolean hideRequested;
    public float startProgress;

    public DisplayProgressView(ComponentContext activity, boolean z, int i) {
        super(activity, z, i);
    }

    @Override // unnamed.ScrollOrientationBase
    public final void setupContent() {
        // Clamps into [0, 1] before animating, so a progress of 1.3 starts from 1 and -0.2 starts
        // from 0.
        animateProgress(Math.max(0.0f, Math.min(1.0f, getDisplayProgress())), 1.0f, null);
        this.containerController.onResume();
        this.hideRequested = true;
    }

    @Override // unnamed.ScrollOrientationBase
    public final boolean canSwipeBack() {
        super.canSwipeBack();
        this.hideRequested = false;
        animateProgress(getDisplayProgress(), 0.0f, new FlingRunnable(20, this));
        return true;
    }

    @Override // unnamed.ScrollOrientationBase
    public final float computeProgress(int i, int i2) {
        return 1.0f;
    }

    @Override // unnamed.ScrollOrientationBase
    public final void notifyWindowDismiss() {
        super.notifyWindowDismiss();
        this.hideRequested = false;
        this.startProgress = 0.0f;
    }

    @Override // unnamed.ScrollOrientationBase
    public final void closeWindow() {
        super.closeWindow();
        this.hideRequested = false;
        this.startProgress = 0.0f;
    }

    public final void settleGesture(float f, float f2, boolean z) {
        // Shows when f passes f2, or when z is false and neither f nor startProgress exceeds f2.
        // For example, start 0.2, f 0.1 and f2 0.5 shows with z false but hides with z true.
        boolean z2 = Math.max(this.startProgress, f) <= f2;
        if ((!z && z2) || f > f2) {
            animateProgress(Math.max(0.0f, Math.min(1.0f, getDisplayProgress())), 1.0f, null);
            this.containerController.onResume();
            this.hideRequested = true;
        } else {
            canSwipeBack();
        }
        this.startProgress = 0.0f;
    }
}
