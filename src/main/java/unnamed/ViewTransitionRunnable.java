/*
 * Finishes a view transition in one of two ways chosen by kind. For a drawer it drops the pending
 * refresh and queues a follow-up task serially. For a page-management view it leaves management
 * mode, restores each child's saved look and snaps the pager to the target page. That branch then
 * notifies the listener and runs the one-shot completion action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.IdentityHashMap;

/**
 * Runs the end-of-transition work for either a {@link PrivateSpaceDrawer} or a {@link
 * PageManagementView}, selected by {@code kind}.
 */
public final class ViewTransitionRunnable implements Runnable {

  /**
   * Zero selects the drawer branch; any other value selects the page-management branch.
   */
  public final int kind;
  public final ViewGroup viewGroup;
  /**
   * In the drawer branch this is passed on to the queued task; in the page branch it decides
   * whether children implementing ChildRefreshable get refresh(true) on the main thread.
   */
  public final boolean animated;
  public final int targetPosition;

  public ViewTransitionRunnable(ViewGroup viewGroup, int targetPosition, boolean animated, int kind) {
      this.kind = kind;
      this.viewGroup = viewGroup;
      this.targetPosition = targetPosition;
      this.animated = animated;
  }

  @Override
  public void run() {
      int position;
      switch (this.kind) {
          case 0: {
              ((PrivateSpaceDrawer) this.viewGroup).pendingRefresh = null;
              // The follow-up task gets the same target and flag with a final argument of 1, and
              // runs through the serial executor rather than inline.
              ThreadUtils.executeSerial(new DeferredTransitionTask(this, this.targetPosition, this.animated, 1));
              return;
          }
          default: {
              final boolean inRefresh = this.animated;
              int i = 0;
              final PageManagementView pageManagementView = (PageManagementView)this.viewGroup;
              pageManagementView.isPageManagementActive = false;
              pageManagementView.isPageManagementTransitioning = false;
              pageManagementView.isReversing = false;
              pageManagementView.animationProgress = 0.0f;
              pageManagementView.isLongPressPending = false;
              pageManagementView.selectedPageIndex = this.targetPosition;
              pageManagementView.hasPendingSelection = false;
              pageManagementView.managementAnimStates.clear();
              final IdentityHashMap<View, ChildLayoutState> childLayoutStates = pageManagementView.childLayoutStates;
              // Each child with ContainerLayoutParams is placed one view width per page index
              // along x, with y always 0; for a width of 1080 and pageIndex 2, x becomes 2160.
              for (int count = pageManagementView.getChildCount(), j = 0; j < count; ++j) {
                  final View child = pageManagementView.getChildAt(j);
                  final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                  if (layoutParams instanceof ContainerLayoutParams) {
                      final ContainerLayoutParams containerLayoutParams = (ContainerLayoutParams)layoutParams;
                      int pageIndex = containerLayoutParams.pageIndex;
                      containerLayoutParams.x = pageManagementView.getWidth() * pageIndex;
                      containerLayoutParams.y = i;
                  }
                  final ChildLayoutState childLayoutState = childLayoutStates.get(child);
                  // Children with no saved state are reset around their measured centre at full
                  // scale and opacity; saved ones get back visibility, background, padding,
                  // outline clipping, pivot, scale and alpha.
                  if (childLayoutState == null) {
                      child.setPivotX(pageManagementView.getMeasuredChildWidth(child) / 2.0f);
                      child.setPivotY(pageManagementView.getMeasuredChildHeight(child) / 2.0f);
                      child.setScaleX(1.0f);
                      child.setScaleY(1.0f);
                      child.setAlpha(1.0f);
                  }
                  else {
                      child.setVisibility(childLayoutState.visibility);
                      child.setBackground(childLayoutState.background);
                      child.setPadding(childLayoutState.paddingLeft, childLayoutState.paddingTop, childLayoutState.paddingRight, childLayoutState.paddingBottom);
                      child.setClipToOutline(childLayoutState.clipToOutline);
                      child.setOutlineProvider(childLayoutState.outlineProvider);
                      child.setPivotX(childLayoutState.pivotX);
                      child.setPivotY(childLayoutState.pivotY);
                      child.setScaleX(childLayoutState.scaleX);
                      child.setScaleY(childLayoutState.scaleY);
                      child.setAlpha(childLayoutState.alpha);
                  }
              }
              // Clearing the map after restoring means a later run treats every child as having no
              // saved state.
              childLayoutStates.clear();
              pageManagementView.refreshPageOrder();
              if (inRefresh) {
                  ThreadUtils.assertMainThread();
                  for (int childCount = pageManagementView.getChildCount(), l = 0; l < childCount; ++l) {
                      final View child2 = pageManagementView.getChildAt(l);
                      if (child2 instanceof ChildRefreshable) {
                          ((ChildRefreshable)child2).refresh(true);
                      }
                  }
              }
              pageManagementView.setScrollOrientation(0);
              pageManagementView.setBoundEdge(7, 0);
              // The clamped index, not the raw target, drives the scroll: with a width of 1080 and
              // a clamped index of 3, the view scrolls to x 3240.
              position = pageManagementView.clampPageIndex(targetPosition);
              final int n = pageManagementView.getWidth() * position;
              pageManagementView.stopScroll();
              pageManagementView.onBoundsChanged();
              pageManagementView.scrollTo(n, 0);
              final PagerState pagerState = pageManagementView.pageState;
              pagerState.position = position;
              pagerState.clampPosition();
              pagerState.smoothScrollToPosition(pageManagementView, 0);
              // The listener is notified with the pager's position after clampPosition has
              // adjusted it.
              final AnimationListener listener = (AnimationListener) pagerState.gridLayoutDesc;
              if (listener != null) {
                  listener.onPageSelected(pagerState.position);
              }
              pageManagementView.requestLayout();
              pageManagementView.invalidate();
              // The action is read and the field nulled before running it, so it runs at most once
              // and any action it installs itself is kept.
              final Runnable onCompleteAction = pageManagementView.onCompleteAction;
              pageManagementView.onCompleteAction = null;
              if (onCompleteAction != null) {
                  onCompleteAction.run();
              }
              return;
          }
      }
  }
}
