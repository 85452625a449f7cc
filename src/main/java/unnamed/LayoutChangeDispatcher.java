/*
 * Reacts to layout changes of a view by calling one target, chosen by kind, which the listener
 * holds without inspecting it. Some kinds act only when the view's size changed; the rest act on
 * every layout pass.
 */
package unnamed;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
	public final int kind;
	public final Object target;

	public LayoutChangeDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		switch (kind) {
			case 0: {
				CarouselLayoutManager t = (CarouselLayoutManager) target;
				// A carousel update is posted only when width or height changed, not on a pure
				// move, and it runs after the current layout pass.
				if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
					view.post(new KeyRunnable(13, t));
				}
				break;
			}
			case 1: {
				CurrentThemePage t = (CurrentThemePage) target;
				if (bottom - top != oldBottom - oldTop) {
					View view1 = ((CurrentThemeBinding) t.binding).scrollView;
					// The body's minimum height becomes the scroll view's inner height, clamped at
					// 0. It is set only when it differs, to avoid another layout request.
					int availableWidth = Math.max(0, view1.getHeight() - view1.getPaddingTop() - view1.getPaddingBottom());
					if (((CurrentThemeBinding) t.binding).currentThemeBody.getMinimumHeight() != availableWidth) {
						((CurrentThemeBinding) t.binding).currentThemeBody.setMinimumHeight(availableWidth);
					}
				}
				break;
			}
			case 2: {
				((EdgeAdjustDialog) target).updateOverlay();
				break;
			}
			case 3: {
				((FirstRunView) target).updateNoticePosition();
				break;
			}
			case 4: {
				((ViewHelper) target).update();
				break;
			}
			case 5: {
				// The page's post-then-on-layout-change runnables (AppDrawerFragment) run again.
				((Runnable) target).run();
				break;
			}
			default: {
				((PopupController) target).updatePosition();
				break;
			}
		}
	}
}
