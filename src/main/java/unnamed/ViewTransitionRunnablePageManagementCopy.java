// ViewTransitionRunnable.run's default branch (with the `int position;` local only it uses), moved out of it: the end of PageManagementView's close transition (reads the view's page-management state, childLayoutStates, refreshPageOrder and onCompleteAction, which stand in PageManagementViewInstanceCopy.java); its only builder is PageManagementView's instance code (`new ViewTransitionRunnable(this, selectedPage, animate, 1)` at PageManagementView:1517; PrivateSpaceDrawer builds kind 0), which nothing in this version constructs, so it stays out of the build (left-out.txt). The owner keeps `default: return;`.
package unnamed;

final class ViewTransitionRunnablePageManagementCopy {
      int position;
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
              for (int count = pageManagementView.getChildCount(), j = 0; j < count; ++j) {
                  final View child = pageManagementView.getChildAt(j);
                  final ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                  if (layoutParams instanceof ContainerLayoutParams) {
                      final ContainerLayoutParams containerLayoutParams = (ContainerLayoutParams)layoutParams;
                      int pageIndex = containerLayoutParams.pageIndex;
                      containerLayoutParams.x = pageManagementView.getWidth() * pageIndex;
                      containerLayoutParams.y = i;
                  }
                  final ChildLayoutState childLayoutState = (ChildLayoutState)childLayoutStates.get(child);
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
              position = pageManagementView.clampPageIndex(targetPosition);
              final int n = pageManagementView.getWidth() * position;
              pageManagementView.stopScroll();
              pageManagementView.onBoundsChanged();
              pageManagementView.scrollTo(n, 0);
              final PagerState pagerState = pageManagementView.pageState;
              pagerState.position = position;
              pagerState.clampPosition();
              pagerState.smoothScrollToPosition(pageManagementView, 0);
              final AnimationListener listener = (AnimationListener) pagerState.gridLayoutDesc;
              if (listener != null) {
                  listener.onPageSelected(pagerState.position);
              }
              pageManagementView.requestLayout();
              pageManagementView.invalidate();
              final Runnable onCompleteAction = pageManagementView.onCompleteAction;
              pageManagementView.onCompleteAction = null;
              if (onCompleteAction != null) {
                  onCompleteAction.run();
              }
              return;
          }
}
