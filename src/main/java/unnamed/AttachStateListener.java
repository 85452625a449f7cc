/*
 * Runs view attach and detach callbacks for several unrelated owners, and the int kind picks the
 * branch. Kind 0 forwards both events to an AppDrawerPanel. Kind 2 resets a
 * CloudCategoryEntryManager's stored coordinates and adds its pre-draw listener on attach, then
 * removes the listener on detach. Kinds 3 and 6 remove touch-exploration listeners from an
 * AccessibilityManager, and kind 3 also adds one on attach. Kind 1 and every kind the switch does
 * not list drop a global layout listener on detach and then unregister themselves. Kind 4 requests
 * insets once, on the first attach.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;


public final class AttachStateListener implements View.OnAttachStateChangeListener
{
	/**
	 * Both callbacks switch on kind and cast target to the type that branch expects, so a target
	 * of another type throws ClassCastException at the first callback.
	 */
	public final int kind;
	public final Object target;

	public AttachStateListener(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}

	/** A kind that acts on the attached view itself (4) needs no target. */
	public AttachStateListener(int kind)
	{
		this(kind, null);
	}

	// Unused no-op callbacks.
	private final void attachNoop1(View v)
	{
	}

	private final void attachNoop2(View v)
	{
	}

	private final void attachNoop3(View v)
	{
	}

	private final void attachNoop4(View v)
	{
	}

	private final void attachNoop5(View v)
	{
	}

	@Override
	public final void onViewAttachedToWindow(View view)
	{
		switch (kind) {
		case 0:
			((AppDrawerPanel) target).attachPreDraw();
			return;
		case 1:
		default:
			return;
		case 2:
			CloudCategoryEntryManager entryManager = (CloudCategoryEntryManager) target;
			entryManager.lastMeasuredY = Integer.MIN_VALUE;
			entryManager.lastMeasuredX = Integer.MIN_VALUE;
			view.getViewTreeObserver().addOnPreDrawListener(entryManager.dismissRunnable);
			return;
		case 3:
			EndIconDelegate endIconDelegate = (EndIconDelegate) target;
			AccessibilityManager accessibilityManager = endIconDelegate.accessibilityManager;
			// Registration needs all three: a listener to add, a manager to add it to, and a
			// delegate that reports itself attached.
			if (endIconDelegate.touchListener != null && accessibilityManager != null && endIconDelegate.isAttachedToWindow()) {
				accessibilityManager.addTouchExplorationStateChangeListener(endIconDelegate.touchListener);
				return;
			}
			return;
		case 4:
			// The attached view itself: kind 4 is made without a target (runWhenAttached).
			View viewLocal = view;
			// One-shot: the listener unregisters itself, so the insets are requested on the first
			// attach only.
			viewLocal.removeOnAttachStateChangeListener(this);
			androidx.core.view.ViewCompat.requestApplyInsets(viewLocal);
			return;
		}
	}

	@Override
	public final void onViewDetachedFromWindow(View view)
	{
		switch (kind) {
		case 0:
			((AppDrawerPanel) target).detachPreDraw();
			return;
		case 1:
			ScrollLayoutHolder scrollLayoutHolder = (ScrollLayoutHolder) target;
			ViewTreeObserver viewTreeObserver = scrollLayoutHolder.observer;
			if (viewTreeObserver != null) {
				// Android throws IllegalStateException when a dead ViewTreeObserver is used, so a
				// stale observer is replaced with the view's current one and stored back before
				// the removal.
				if (!viewTreeObserver.isAlive()) {
					scrollLayoutHolder.observer = view.getViewTreeObserver();
				}
				scrollLayoutHolder.observer.removeGlobalOnLayoutListener(scrollLayoutHolder.listener);
			}
			// The listener removes itself, so one detach completes the cleanup and a later
			// reattach or detach does not call it again.
			view.removeOnAttachStateChangeListener(this);
			return;
		case 4:
			return;
		case 2:
			CloudCategoryEntryManager entryManager = (CloudCategoryEntryManager) target;
			view.getViewTreeObserver().removeOnPreDrawListener(entryManager.dismissRunnable);
			return;
		case 3:
			EndIconDelegate endIconDelegate = (EndIconDelegate) target;
			AccessibilityManager.TouchExplorationStateChangeListener touchExplorationListener = endIconDelegate.touchListener;
			if (touchExplorationListener != null) {
				AccessibilityManager accessibilityManager = endIconDelegate.accessibilityManager;
				if (accessibilityManager != null) {
					accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationListener);
					return;
				}
			}
			return;
		case 5:
			HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) target;
			// The served HideBottomViewOnScrollBehavior registers no touch-exploration listener
			// with the AccessibilityManager, so there is none to remove on detach.
			return;
		case 6:
			HideViewOnScrollBehavior viewBehavior = (HideViewOnScrollBehavior) target;
			TouchExplorationListener viewTouchListener = viewBehavior.c;
			if (viewTouchListener != null) {
				AccessibilityManager accessibilityManager = viewBehavior.b;
				if (accessibilityManager != null) {
					accessibilityManager.removeTouchExplorationStateChangeListener(viewTouchListener);
					// Clearing c after the removal makes a second detach skip the removal.
					viewBehavior.c = null;
					return;
				}
			}
			return;
		default:
			// Any kind not listed, for example 7, is treated as a MenuPopupHolder here, while on
			// attach the same kinds fall to the default branch and do nothing.
			MenuPopupHolder holder = (MenuPopupHolder) target;
			ViewTreeObserver observer = holder.observer;
			if (observer != null) {
				if (!observer.isAlive()) {
					holder.observer = view.getViewTreeObserver();
				}
				holder.observer.removeGlobalOnLayoutListener(holder.listener);
			}
			view.removeOnAttachStateChangeListener(this);
			return;
		}
	}
}
