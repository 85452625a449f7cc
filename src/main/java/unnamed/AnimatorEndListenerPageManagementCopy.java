// AnimatorEndListener.onAnimationEnd's default branch, moved out of it: the end of PageManagementView's page-focus scale animator (reads the view's focusScaleAnimator/focusScale/focusedView, which stand in PageManagementViewInstanceCopy.java); its only builder is PageManagementView's instance code (`new AnimatorEndListener(this, toScale, 1)` at PageManagementView:1178; the other builders give kinds 0 and 2), which nothing in this version constructs, so it stays out of the build (left-out.txt). The owner keeps `default: break;`.
package unnamed;

final class AnimatorEndListenerPageManagementCopy {
			default: {
				PageManagementView wall = (PageManagementView) target;
				if (wall.focusScaleAnimator == animation) {
					wall.focusScaleAnimator = null;
				}
				if (!cancelled) {
					wall.focusScale = fraction;
					// A scale within 0.001 of 1 snaps to exactly 1 and drops the focused view.
					if (Math.abs(wall.focusScale - 1f) <= 0.001f) {
						wall.focusedView = null;
						wall.focusScale = 1f;
					}
					wall.requestLayout();
					wall.invalidate();
				}
			}
}
