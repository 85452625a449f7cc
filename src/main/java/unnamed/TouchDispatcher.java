/*
 * One touch listener whose kind selects both the behaviour and how target is cast. Kind 0 stops an
 * AppDrawerView's parent from intercepting presses and moves, and kind 1 starts a drag of a
 * category row. Kind 2 turns horizontal drags on an EditCustomizePage into tab-strip scrolling
 * with a stretched preview past the ends. Kind 4 closes search when a press lands outside the
 * search panel and its results, and every other kind pauses a LauncherStyleSelectView's automatic
 * sequence while touched. A true return consumes the event.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class TouchDispatcher implements View.OnTouchListener {
	public final int kind;
	public final Object target;

	public TouchDispatcher(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (kind) {
			case 0: {
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
					AppDrawerView.disallowParentIntercept((AppDrawerView) target, view);
				}
				// Returns false so the view itself still gets the event.
				return false;
			}
			case 1: {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					// A category row's drag handle (CategoryListAdapter's rows; the adapter's host is
					// the manage page).
					final CategoryListAdapter.CategoryRowHolder holder = (CategoryListAdapter.CategoryRowHolder) target;
					CategoryManagePage page = holder.adapter.host;
					if (page != null) {
						// Returns true only when the page exists; the row is lifted to a z of 37
						// dp, converted to pixels, for the drag.
						page.touchAttacher.startDrag(holder);
						holder.itemView.setZ(LauncherUtils.dpToPxInt(37.0F));
						return true;
					}
				}
				return false;
			}
			case 2: {
				final EditCustomizePage page = (EditCustomizePage) target;
				int action = event.getActionMasked();
				if (action == MotionEvent.ACTION_DOWN) {
					// The down is never consumed, so children still get it. It records where the
					// drag began, stops any running content animation and captures the content's
					// translation. dragSlop holds the raw X of the last handled event, so each
					// move uses only the change since then.
					page.isLoaded = true;
					page.isBusy = false;
					page.dragStartX = event.getRawX();
					page.dragStartY = event.getRawY();
					page.dragSlop = event.getRawX();
					page.binding.content.animate().cancel();
					page.translationX = page.binding.content.getTranslationX();
					return false;
				} else if (action == MotionEvent.ACTION_MOVE) {
					if (!page.isLoaded) {
						return false;
					}
					float deltaX = event.getRawX() - page.dragStartX;
					float deltaY = event.getRawY() - page.dragStartY;
					int touchSlop = ViewConfiguration.get(page.binding.root.getContext()).getScaledTouchSlop();
					// A drag is claimed once horizontal travel passes the touch slop and exceeds
					// vertical travel, and it stays claimed through isBusy until up or cancel.
					if (page.isBusy || Math.abs(deltaX) > touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
						page.isBusy = true;
						float dragDelta = event.getRawX() - page.dragSlop;
						EditCustomizeBinding binding = page.binding;
						View scrollView = binding.tabBar;
						View content = binding.tabStrip;
						int visibleWidth = scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight();
						int maxOffset = Math.max(0, content.getWidth() - visibleWidth);
						// With no overflow (maxOffset 0), the move is still consumed but nothing
						// scrolls.
						if (maxOffset > 0) {
							// While the preview is untranslated, the drag scrolls the strip, and
							// scrolling past either end moves the preview instead by 0.35 of the
							// overshoot. At scroll 0, a 20 px drag to the right gives nextOffset
							// -20, keeps the strip at 0 and offsets the preview by 7.
							if (page.translationX == 0.0f) {
								float nextOffset = binding.tabBar.getScrollX() - dragDelta;
								if (nextOffset < 0.0f) {
									binding.tabBar.scrollTo(0, 0);
									page.setPreviewOffset(-nextOffset * 0.35f);
								} else if (nextOffset > maxOffset) {
									binding.tabBar.scrollTo(maxOffset, 0);
									page.setPreviewOffset(-(nextOffset - maxOffset) * 0.35f);
								} else {
									binding.tabBar.scrollTo(Math.round(nextOffset), 0);
									page.resetPreviewTranslation(false);
								}
							} else {
								float updatedOffset = page.translationX + dragDelta * 0.35f;
								// If the damped offset would cross zero, it stops at 0, so the
								// next move scrolls the strip again rather than flipping the
								// preview to the other side.
								boolean crossedLeft = page.translationX > 0.0f && updatedOffset < 0.0f;
								boolean crossedRight = page.translationX < 0.0f && updatedOffset > 0.0f;
								page.setPreviewOffset((crossedLeft || crossedRight) ? 0.0f : updatedOffset);
							}
						}
						page.dragSlop = event.getRawX();
						return true;
					}
					page.dragSlop = event.getRawX();
					return false;
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					// Consumes the up only after a claimed drag, which also animates the preview
					// back.
					boolean shouldSnap = page.isBusy;
					page.isLoaded = false;
					page.isBusy = false;
					if (shouldSnap) {
						page.resetPreviewTranslation(true);
					}
					return shouldSnap;
				}
				return false;
			}
			case 4: {
				final SearchPanelController controller = (SearchPanelController) ((CapturingRunnable) target).thirdPayload;
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN && controller.searchActive) {
					MinimalSearchView search = controller.searchBar;
					if (search != null) {
						Rect searchArea = search.tempRect;
						ContainerHolder panel = search.viewHolder;
						// A touch outside the search panel (and outside any result item) closes the search.
						if (panel == null || ((View) panel.primary).getVisibility() != View.VISIBLE
								|| !((View) search.viewHolder.primary).getGlobalVisibleRect(searchArea)
								|| !searchArea.contains((int) event.getRawX(), (int) event.getRawY())) {
							// The result list is the toolbar presenter's RecyclerView (CapturingRunnable adds it).
							FilterableListPresenter resultsPanel = controller.toolbar;
							if (resultsPanel != null && resultsPanel.recyclerView.getVisibility() == View.VISIBLE) {
								int[] location = new int[2];
								resultsPanel.recyclerView.getLocationOnScreen(location);
								float localX = event.getRawX() - location[0];
								float localY = event.getRawY() - location[1];
								// When a result row lies under the touch point in list coordinates,
								// the touch is left to the list and search stays open.
								if (resultsPanel.recyclerView.findChildViewUnder(localX, localY) != null) {
									return false;
								}
							}
							// The search bar is read again here; if it has gone, the press is
							// still consumed.
							MinimalSearchView currentSearch = controller.searchBar;
							if (currentSearch == null) {
								return true;
							}
							// Closing clears the query, hides the keyboard, drops focus and leaves
							// search mode. The press is consumed, so the view's own handling is
							// skipped.
							currentSearch.searchInput.setText("");
							com.lanravik.core.utils.KeyboardUtils.hideKeyboard(controller.searchBar.searchInput);
							controller.searchBar.searchInput.clearFocus();
							controller.setSearchMode(false);
							return true;
						}
					}
				}
				return false;
			}
			default: {
				final LauncherStyleSelectView selectView = (LauncherStyleSelectView) target;
				int actionMasked = event.getActionMasked();
				if (actionMasked == MotionEvent.ACTION_DOWN) {
					// A press stops the automatic sequence: pending step runnables are removed,
					// the step counter is reset, and any scroll animation is cancelled and
					// dropped.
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
						// Any pending idle runnable is removed before posting, so only one runs,
						// 80 ms after the last release. lastScrollPosition is reset to
						// Integer.MIN_VALUE.
						rootView.removeCallbacks(idleRunnable);
						selectView.lastScrollPosition = Integer.MIN_VALUE;
						selectView.animationState = 0;
						rootView.postDelayed(idleRunnable, 80L);
					}
				}
				// Never consumes the event, so the view keeps its normal scrolling.
				return false;
			}
		}
	}
}
