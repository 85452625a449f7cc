/*
 * Touch interceptor for the themes carousel RecyclerView that turns a tap near the left or right
 * edge into a one-row selection move. ACTION_DOWN records the start point and picks a direction
 * from the edge zone it falls in. It tracks the gesture only while the list is idle and the
 * carousel is unlocked. Moving beyond touchSlop drops tracking, so drags and scrolls pass through.
 * On ACTION_UP, a tracked tap selects the neighbouring row, or shows more, and smooth-scrolls to
 * it. The method returns true only for that up event.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SwipeTouchListener2
        extends TouchListenerAdapter
{

    public final FeaturedThemesController carousel;
    public float downX;
    public float downY;
    public boolean tracking;
    public int direction;

    public SwipeTouchListener2(FeaturedThemesController carousel)
    {
        this.carousel = carousel;
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv,
                                               MotionEvent    e)
    {
        switch (e.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();

                // The direction is reset on every down, so a previous gesture's edge never carries
                // over.
                direction = 0;

                int w    = rv.getWidth();
                int edge = carousel.edgeWidth;

                // A zero width or zero edge width leaves direction at 0, so there are no edge
                // zones. With a width of 1000 and an edge of 100, x ≤ 100 gives -1 and x ≥ 900
                // gives +1.
                if (w > 0 && edge > 0)
                {
                    if (downX <= edge)
                    {
                        direction = -1;
                    }
                    else if (downX >= w - edge)
                    {
                        direction = 1;
                    }
                }

                tracking = direction != 0 &&
                           rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                           !carousel.locked;

                // The down event is never intercepted, so the RecyclerView still gets it and can
                // start its own scroll.
                return false;

            case MotionEvent.ACTION_MOVE:
                if (tracking)
                {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;

                    // Once the finger strays beyond touchSlop, tracking stays off for the rest of
                    // the gesture.
                    if (Math.hypot(dx, dy) > carousel.touchSlop)
                    {
                        tracking = false;
                    }
                }

                return false;

            case MotionEvent.ACTION_UP:
                boolean handled = false;

                if (tracking)
                {
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;

                    /* A tap near an edge moves the selection one row toward that edge */
                    if (Math.hypot(dx, dy) <= carousel.touchSlop &&
                        rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE &&
                        direction != 0)
                    {
                        // The up event is consumed once the tap qualifies, even if the carousel is
                        // locked, has no rows, or the target equals the current row.
                        handled = true;

                        int delta = direction;

                        ArrayList<ThemeRow> items = carousel.rows;

                        if (!carousel.locked && !items.isEmpty())
                        {
                            ThemeRow selected = carousel.getSelectedRow();

                            // Without a selected row, the index comes from the stored theme id. An
                            // index of -1 is treated as row 0.
                            int idx = selected != null
                                      ? items.indexOf(selected)
                                      : carousel.indexOfTheme(carousel.selectedThemeId);

                            if (idx == -1)
                            {
                                idx = 0;
                            }

                            // The target is clamped to the row range. With 5 rows, index 4 and
                            // delta +1 stay at 4, and index 0 and delta -1 stay at 0; neither
                            // moves nor scrolls.
                            int target = Math.max(0, Math.min(items.size() - 1, idx + delta));

                            if (target != idx)
                            {
                                ThemeRow             row   = items.get(target);
                                // A row of type 2 calls showMore instead of selecting. A row with
                                // no theme selects nothing but is still scrolled to.
                                boolean              more  = row.type == 2;
                                DotItem theme = row.theme;

                                if (more)
                                {
                                    carousel.showMore();
                                }
                                else if (theme != null)
                                {
                                    // selectedThemeId is updated before selectTheme and
                                    // onRowSelected run, so the index lookup that follows uses the
                                    // new id.
                                    int themeId = carousel.selectedThemeId = theme.id;
                                    carousel.selectTheme(theme);
                                    carousel.onRowSelected(carousel.indexOfTheme(themeId));
                                    carousel.refreshRows();
                                }

                                if (carousel.layoutManager != null && target != RecyclerView.NO_POSITION)
                                {
                                    CarouselSmoothScroller s =
                                            new CarouselSmoothScroller(carousel.context());
                                    s.targetPosition = target;

                                    carousel.layoutManager.startSmoothScroll(s);
                                }
                            }
                        }
                    }

                    // Any up event ends tracking, whether or not it was handled.
                    tracking = false;
                }

                return handled;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends tracking without acting.
                tracking = false;

                return false;
        }

        return false;
    }

}
