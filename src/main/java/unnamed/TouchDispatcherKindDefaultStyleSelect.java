// The body of TouchDispatcher.onTouch's default (before its `return false;`, which stays), moved out of it: the style list's touch handling of LauncherStyleSelectView (stops the automatic sequence on a touch, posts the idle step on release), another version's launcher-style picker page (a HomeContainerView) that nothing in this version builds (left out whole); nothing builds a TouchDispatcher over a LauncherStyleSelectView (`grep -rn "TouchDispatcher(" src --include=*.java --include=*.kt`: only kind 2 EditCustomizePage and kind 4 in the moved-out CapturingRunnableKind11; LauncherStyleSelectView's own touch listener is StyleScrollCallback 5), so it stays out of the build (left-out.txt).
package unnamed;

final class TouchDispatcherKindDefaultStyleSelect {
				final LauncherStyleSelectView selectView = (LauncherStyleSelectView) target;
				int actionMasked = event.getActionMasked();
				if (actionMasked == MotionEvent.ACTION_DOWN) {
					// A new touch stops the automatic sequence and any scroll animation, so they
					// do not fight the finger.
					selectView.removeCallbacks(selectView.delayedStepRunnable);
					selectView.removeCallbacks(selectView.advanceRunnable);
					selectView.isSequenceRunning = false;
					selectView.sequenceStep = 0;
					ValueAnimator animator = selectView.scrollAnimator;
					if (animator != null) {
						animator.cancel();
						selectView.scrollAnimator = null;
					}
				}
				if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
					Runnable idleRunnable = selectView.idleRunnable;
					StyleSelectBinding binding = selectView.binding;
					if (binding != null) {
						View rootView = binding.root;
						// Removing before posting keeps at most one idleRunnable pending. It runs
						// 80 ms after the last release or cancel.
						rootView.removeCallbacks(idleRunnable);
						selectView.lastScrollPosition = Integer.MIN_VALUE;
						selectView.animationState = 0;
						rootView.postDelayed(idleRunnable, 80L);
					}
				}
}
