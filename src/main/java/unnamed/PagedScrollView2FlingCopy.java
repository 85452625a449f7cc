// PagedScrollView2.startFling/onFling, moved out of it: the paged fling step, whose page-change callbacks (SwitchingRunnable(12, ..) and SwitchingCallback(21, ..)) are forms of another version that no class here has; nothing reached runs it: PagedScrollView2 is abstract and its concrete subclasses are built only in left-out code (`grep -rn "extends PageContainer\|new DockSpaceLayout\|new AppsContainerView\|new ContinuousScrollView" src`, .java/.kt/xml: DockSpaceLayout <- AppsContainerView <- ClassicPageHost (left out); ContinuousScrollView and PageManagementView never), so it stays out of the build (left-out.txt); EdgeScrollView's own startFling stands.
final class PagedScrollView2FlingCopy {

  /**
   * The base's fling: finger velocities, so the horizontal one is turned toward the pages it
   * moves the content to (positive = next page), as onFling and PagerState count them.
   */
  @Override
  public void startFling(int velocityX, int velocityY) {
    onFling(-velocityX, velocityY);
  }

  public void onFling(int velX, int velY) {
    PagerState pagerState = pageState;
    float startX = getScrollX();
    float startY = getScrollY();
    // The larger velocity component picks the axis. Vertical flings pass -velY.
    if (Math.abs(velX) > Math.abs(velY)) {
      pagerState.handleFling(this, startX, velX, velY, new SwitchingRunnable(12, pagerState));
    } else {
      pagerState.handleFling(this, startY, -velY, velX, new SwitchingCallback(21, pagerState));
    }

    int viewSize = isHorizontalAxis() ? getWidth() : getHeight();
    int radius = viewSize / 2;

    int position = pagerState.position;
    int maxDistance = isHorizontalAxis() ? getWidth() * position : getHeight() * position;
    int currentScroll = isHorizontalAxis() ? getScrollX() : getScrollY();
    // The distance to the target page as a fraction of one page, capped at 1.
    float normalized = Math.min(1.0f, (Math.abs(maxDistance - currentScroll) * 1.0f) / (radius * 2));

    // Eased distance between half a page and a full page.
    float sinValue = (float) Math.sin((float) ((normalized - 0.5f) * 0.4712389167638204));
    float distance = sinValue * radius + radius;
    int velocity = isHorizontalAxis() ? velX : velY;

    // The duration is 4 × 1000 × distance ÷ max(|velocity|, minimum fling) ms, capped at 500.
    // Example: 500 px at 8000 px/s gives 63 × 4 = 252 ms.
    int duration = Math.round(Math.abs(distance / Math.max(Math.abs(velocity), pagerState.gridIndexProximity)) * 1000.0f) * 4;
    int finalDuration = Math.min(duration, 500);

    pagerState.smoothScrollToPosition(this, finalDuration);
  }
}
