/*
 * Vertical LinearLayoutManager bound to a ViewPager2. I0 fills a two-slot array from the pager's
 * offscreen page limit, a0 reports a child's index according to the pager's orientation, and s0
 * always returns false.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerLayoutManager extends LinearLayoutManager {
  public final ViewPager2 pager;

  public PagerLayoutManager(ViewPager2 pager) {
    super(1);
    this.pager = pager;
  }

  @Override
  public final void I0(RecyclerView.State viewportSize, int[] s) {
    ViewPager2 viewPager = pager;
    int offscreenPageLimit = viewPager.getOffscreenPageLimit();

    // A limit of -1 keeps the base calculation; otherwise both slots get limit × page size, e.g.
    // limit 2 and page size 1080 give 2160 each.
    if (offscreenPageLimit == -1) {
      super.I0(viewportSize, s);
      return;
    }

    int threadCount = viewPager.getPageSize();
    int totalThreads = offscreenPageLimit * threadCount;

    s[1] = totalThreads;
    s[0] = totalThreads;
  }

  @Override
  public final void Z(rr4 recycler, RecyclerView.State state, w3 info) {
    super.Z(recycler, state, info);
    pager.t.getClass();
  }

  @Override
  public final void a0(
      rr4 recyclerView, RecyclerView.State state, View host, w3 info) {
    ViewPager2 adapter = (ViewPager2) pager.t.e;
    ViewPager2 viewPager = adapter;

    // Only the index along the pager's orientation is looked up: orientation 1 fills the second
    // argument below, orientation 0 the fourth, and the other one stays 0.
    int verticalIndex = 0;
    if (viewPager.getOrientation() == 1) {
      adapter.g.getClass();
      int index = jr4.K(host);

      verticalIndex = index;
    }

    int horizontalIndex = 0;
    if (viewPager.getOrientation() == 0) {
      adapter.g.getClass();
      int index = jr4.K(host);

      horizontalIndex = index;
    }

    info.k(
        v3.a(
            false,
            verticalIndex,
            1,
            horizontalIndex,
            1));
  }

  @Override
  public final boolean n0(
      rr4 recycler, RecyclerView.State state, int action, Bundle args) {
    pager.t.getClass();

    return super.n0(recycler, state, action, args);
  }

  @Override
  public final boolean s0(
      RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
    return false;
  }
}
