/*
 * Horizontal strip of pinned app icons in a scroll view, with its own handling for swipes, edge
 * pulls and long presses. onInitData finds the scroll view and its inner LinearLayout, and
 * rebuildItems turns items into icon cells whenever the size changes. dispatchTouchEvent sorts
 * each gesture into one of three paths. A steep upward drag is captured and reported to the
 * swipe-up listener. A sideways drag at a scroll edge is sent to handleStripTouch and settleStrip,
 * which pull the strip and spring it back. A press maps to an item and arms a long-press runnable.
 * pressLocked is shared state: showItemMenu sets it, and it makes the rest of the gesture be
 * swallowed.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class PinnedAppsSnapshotView extends TemplateView
{

    /**
     * Created in onInitData; second is read as the HorizontalScrollView and third as the
     * LinearLayout of cells.
     */
    public MultiTypeHolder2 stripHolder;
    public SwipeUpListener swipeUpListener;
    public ComponentContext host;
    /**
     * Incremented by every rebuildItems pass; the value becomes the token that tags that pass's
     * icon loads.
     */
    public int layoutPassCount;
    public float touchDownX;
    public float touchDownY;
    /**
     * Baseline X for per-move deltas in handleStripTouch, updated after every handled move.
     */
    public float lastTouchX;
    public int iconSize;
    /**
     * Cell width in pixels, also the divisor that maps a touch X to an index in items.
     */
    public int itemWidth;
    /**
     * Item under the current press; cleared by cancelPendingLongPress unless pressLocked is set.
     */
    public AppInfo pressedItem;
    /**
     * Raw drag distance accumulated since the current edge pull began, before resistance is
     * applied.
     */
    public float swipeOffset;
    /**
     * 0 means no pull, 1 a rightward pull at the start edge, and 2 a leftward pull at the end
     * edge.
     */
    public int swipeDirection;
    public PinnedStripTask longPressRunnable;
    /**
     * 0 means undecided, 1 horizontal, 2 a captured swipe-up, and 3 a vertical drag that did not
     * qualify as a swipe-up.
     */
    public int gestureState = 0;
    /**
     * Set once the item menu is shown, and cleared on the next down or at gesture end, so later
     * moves and the release are consumed.
     */
    public boolean pressLocked;
    public int touchSlop;
    public boolean swipeStarted;
    /**
     * Holds AppInfo entries in display order; a touch maps to an index here by
     * position.
     */
    public final ArrayList items = new ArrayList();

    public PinnedAppsSnapshotView(Context context)
    {
        super(context);
    }

    /**
     * Shows the item menu at most once per press. Setting pressLocked first blocks repeat calls,
     * and because the lock is already set, cancelPendingLongPress drops the runnable but keeps
     * pressedItem. fromLongPress adds a long-press haptic. With no host, the press is still locked
     * but no dialog opens.
     */
    public static void showItemMenu(PinnedAppsSnapshotView stripView, AppInfo pendingItem, boolean fromLongPress)
    {
        if (!stripView.pressLocked)
        {
            stripView.pressLocked = true;
            stripView.pressedItem = pendingItem;
            stripView.cancelPendingLongPress();

            if (fromLongPress)
            {
                stripView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }

            if (stripView.host != null)
            {
                var dialog = new DialogView(stripView.getContext());
                var appInfoDialog = new TimelineItemView(stripView.host, dialog);
                appInfoDialog.bindItem(pendingItem, false);

                dialog.setCustomView(appInfoDialog);

                ((BaseLauncherActivity) stripView.host).attachToLauncher(dialog);
            }
        }
    }

    @Override
    public final void onInitData()
    {
        // Inflates the layout, then requires both views; if either is missing, the method reports
        // its id and returns without creating stripHolder or reading touchSlop.
        LayoutInflater.from(this.getContext()).inflate(R.layout.home_pinned_apps_snapshot, this);
        int missingViewId = R.id.pinned_apps_scroll;
        var scrollView = (HorizontalScrollView) ViewFinder2.findViewByIdRecursive(this, R.id.pinned_apps_scroll);
        if (scrollView != null)
        {
            // missingViewId is advanced before each lookup, so the error names the view that was
            // not found.
            missingViewId = R.id.pinned_apps_strip;
            var stripLayout = (LinearLayout) ViewFinder2.findViewByIdRecursive(this, R.id.pinned_apps_strip);
            if (stripLayout != null)
            {
                this.stripHolder = new MultiTypeHolder2(this, scrollView, stripLayout, false, 4);
                this.touchSlop = ViewConfiguration.get(this.getContext()).getScaledTouchSlop();
                this.setClickable(true);
                return;
            }
        }
        ErrorReporter5.reportError("Missing required view with ID: " + this.getResources().getResourceName(missingViewId));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event)
    {
        boolean dispatched = false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN)
        {
            // A down resets the strip pull before anything else, even when the press is locked.
            this.handleStripTouch(event);
        }

        if (!this.pressLocked)
        {
            switch (event.getActionMasked())
            {
                // Case values follow MotionEvent: 0 down, 1 up, 2 move and 3 cancel.
                case 0:
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                    this.swipeStarted = false;
                    this.gestureState = 0;
                    break;
                case 1:
                case 3:
                    // A release after a captured swipe-up is consumed, so children never see an up
                    // for that gesture.
                    if (this.gestureState == 2 || this.swipeStarted)
                    {
                        dispatched = true;
                    }

                    this.swipeStarted = false;
                    this.gestureState = 0;
                    break;
                case 2:
                    float dx = event.getX() - this.touchDownX;
                    float dy = event.getY() - this.touchDownY;
                    float absX = Math.abs(dx);
                    float absY = Math.abs(dy);
                    // Once a gesture is classed as horizontal or vertical, later moves are not
                    // reclassified.
                    if (this.gestureState == 1 || this.gestureState == 3)
                    {
                        break;
                    }
                    if (this.gestureState == 2)
                    {
                        dispatched = true;
                        break;
                    }
                    // While movement stays inside the touch slop on both axes, the gesture stays
                    // undecided.
                    if (absX < (float) this.touchSlop && absY < (float) this.touchSlop)
                    {
                        break;
                    }
                    // A mostly vertical upward drag is taken over as a swipe-up on the dock
                    if (dy < (float) (-this.touchSlop) && absY > absX * 1.2F)
                    {
                        // With touchSlop 8, dx 10 and dy -20 qualify because 20 > 12, while dx 18
                        // fails because 20 is not above 21.6 and then becomes state 3.
                        this.gestureState = 2;
                        dispatched = true;
                        this.swipeStarted = true;
                        // A copy sent as ACTION_CANCEL makes children drop the press they started,
                        // and the copy is recycled after use.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(3);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        if (this.swipeUpListener != null)
                        {
                            // The listener is read as a StateHolder5 whose state is a
                            // MinimalWidgetPanel.
                            var minimalWidgetPanel = (MinimalWidgetPanel) ((StateHolder5) this.swipeUpListener).state;
                            minimalWidgetPanel.gestureState.getClass();
                            // If the expand-completed flag, read with FALSE as its fallback, is
                            // true, the restore-completed flag is stored as true.
                            if ((Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "minimal_widget_gesture_prompt_expand_completed"))
                            {
                                minimalWidgetPanel.gestureState.getClass();
                                CacheStore.getInstance().putAsync(Boolean.TRUE, "minimal_widget_gesture_prompt_restore_completed");
                            }

                            minimalWidgetPanel.hidePrompt(minimalWidgetPanel.restorePrompt);
                            var dragState = ((BaseLauncherActivity) minimalWidgetPanel.context).launcherHost.touchController.touchState;
                            var editModeController = (EditModeController) dragState.editMode;
                            // Ends any active edit mode and puts the drag state's mode back to 0
                            // before the panel state is set.
                            if (editModeController.active)
                            {
                                editModeController.endEditMode();
                                dragState.mode = 0;
                            }

                            minimalWidgetPanel.stateChecker.setState(0);
                        }
                    } else
                    {
                        // Ties go to horizontal, so equal absX and absY give state 1.
                        this.gestureState = absX >= absY ? 1 : 3;
                    }
                    break;
                default:
            }
        }

        boolean ignoreTouches = false;
        switch (event.getActionMasked())
        {
            case 0:
                this.cancelPendingLongPress();
                this.pressLocked = false;
                // Example: x 130.4 rounds to 130, plus scrollX 200 gives 330, and 330 / 96 = 3,
                // the fourth item.
                if (this.itemWidth > 0 && !this.items.isEmpty())
                {
                    int targetIndex = (Math.round(event.getX()) + ((HorizontalScrollView) this.stripHolder.second).getScrollX()) / this.itemWidth;
                    // A touch beyond the last cell, or a negative index, yields no pressed item.
                    this.pressedItem = targetIndex >= 0 && targetIndex < this.items.size() ? (AppInfo) this.items.get(targetIndex) : null;
                } else
                {
                    this.pressedItem = null;
                }

                if (this.pressedItem != null)
                {
                    // Only a press on an item arms the long-press runnable, which waits the system
                    // long-press timeout.
                    this.longPressRunnable = new PinnedStripTask(this, 1);
                    this.postDelayed(this.longPressRunnable, (long) ViewConfiguration.getLongPressTimeout());
                }
                break;
            case 1:
            case 3:
                // If the menu was shown during this gesture, the release is consumed and the lock
                // and item are cleared.
                ignoreTouches = this.pressLocked;
                this.cancelPendingLongPress();
                if (ignoreTouches)
                {
                    this.pressedItem = null;
                    this.pressLocked = false;
                }
                break;
            case 2:
                if (this.pressLocked)
                {
                    ignoreTouches = true;
                } else if (!dispatched)
                {
                    float dx = event.getX() - this.touchDownX;
                    float dy = event.getY() - this.touchDownY;
                    // Moving past the slop on either axis cancels the pending long press.
                    if (Math.abs(dx) > (float) this.touchSlop || Math.abs(dy) > (float) this.touchSlop)
                    {
                        this.cancelPendingLongPress();
                    }
                } else
                {
                    // A captured swipe-up also cancels any pending long press.
                    this.cancelPendingLongPress();
                }
        }

        // Moves reach the edge pull only when neither a swipe-up nor the menu lock consumed them;
        // up and cancel always reach it so the strip settles.
        if (!dispatched && !ignoreTouches && action == MotionEvent.ACTION_MOVE)
        {
            this.handleStripTouch(event);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
        {
            this.handleStripTouch(event);
        }

        // Consumed events are never passed to the children.
        boolean handled = ignoreTouches || dispatched;
        if (!handled)
        {
            handled = super.dispatchTouchEvent(event);
        }

        // After a gesture ends with the strip not translated, PinnedStripTask mode 0 is posted on
        // the scroll view after 120 ms.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && ((LinearLayout) this.stripHolder.third).getTranslationX() == 0.0F)
        {
            ((HorizontalScrollView) this.stripHolder.second).postDelayed(new PinnedStripTask(this, 0), 120L);
        }

        return handled;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cells are rebuilt only when a dimension actually changed.
        if (w != oldw || h != oldh)
        {
            this.rebuildItems();
        }
    }

    public void setOnDockSwipeUpListener(SwipeUpListener listener)
    {
        this.swipeUpListener = listener;
    }

    /**
     * Removes the pending long-press runnable. pressedItem is kept while pressLocked is set, so
     * the item of an open menu survives.
     */
    public final void cancelPendingLongPress()
    {
        if (this.longPressRunnable != null)
        {
            this.removeCallbacks(this.longPressRunnable);
            this.longPressRunnable = null;
        }

        if (!this.pressLocked)
        {
            this.pressedItem = null;
        }

    }

    public final void handleStripTouch(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
            case 0:
                // A down sets a new baseline, stops any settle animation and snaps the strip back
                // to zero.
                this.lastTouchX = event.getX();
                this.swipeOffset = 0.0F;
                this.swipeDirection = 0;
                ((LinearLayout) this.stripHolder.third).animate().cancel();
                ((LinearLayout) this.stripHolder.third).setTranslationX(0.0F);
                break;
            case 1:
            case 3:
                this.settleStrip(true);
                break;
            case 2:
                float dx = event.getX() - this.lastTouchX;
                if (dx != 0.0F)
                {
                    // Overflow is content width beyond the viewport; with strip 600 and viewport
                    // 400, a right pull is allowed at scrollX 0 and a left pull at 200.
                    int overflow = Math.max(0, ((LinearLayout) this.stripHolder.third).getWidth() - ((HorizontalScrollView) this.stripHolder.second).getWidth());
                    int currentScroll = ((HorizontalScrollView) this.stripHolder.second).getScrollX();
                    boolean canSwipeRight = currentScroll <= 0;
                    boolean canSwipeLeft = currentScroll >= overflow;
                    // When the content fits, a pull is allowed in both directions.
                    if (overflow <= 0)
                    {
                        canSwipeRight = true;
                        canSwipeLeft = true;
                    }

                    // The direction is fixed by the first move that pushes past an allowed edge;
                    // other moves snap the strip back and only update the baseline.
                    if (this.swipeDirection == 0)
                    {
                        if (canSwipeRight && dx > 0.0F)
                        {
                            this.swipeDirection = 1;
                            this.swipeOffset = 0.0F;
                        } else if (canSwipeLeft && dx < 0.0F)
                        {
                            this.swipeDirection = 2;
                            this.swipeOffset = 0.0F;
                        } else
                        {
                            if (((LinearLayout) this.stripHolder.third).getTranslationX() != 0.0F)
                            {
                                this.settleStrip(false);
                            }

                            this.lastTouchX = event.getX();
                            return;
                        }
                    }

                    this.swipeOffset += dx;
                    // Dragging back past the start point ends the pull without animation, and the
                    // direction resets so a new pull can begin.
                    if (this.swipeDirection == 1 && this.swipeOffset <= 0.0F || this.swipeDirection == 2 && this.swipeOffset >= 0.0F)
                    {
                        this.settleStrip(false);
                    } else
                    {
                        // The viewport width, floored at 1 so it is never zero, is the limit that
                        // clampOffset turns the raw offset into translation with.
                        int limit = Math.max(1, ((HorizontalScrollView) this.stripHolder.second).getWidth());
                        float resistedOffset = ContextChecks.clampOffset(this.swipeOffset, limit);
                        ((LinearLayout) this.stripHolder.third).animate().cancel();
                        ((LinearLayout) this.stripHolder.third).setTranslationX(resistedOffset);
                    }
                }

                this.lastTouchX = event.getX();
        }

    }

    /**
     * Returns the strip to zero and resets pull state, either instantly or with an animation whose
     * length grows with the distance.
     */
    public final void settleStrip(boolean animate)
    {
        float currentOffset = ((LinearLayout) this.stripHolder.third).getTranslationX();
        this.swipeOffset = 0.0F;
        this.swipeDirection = 0;
        ((LinearLayout) this.stripHolder.third).animate().cancel();
        if (currentOffset != 0.0F)
        {
            if (!animate)
            {
                ((LinearLayout) this.stripHolder.third).setTranslationX(0.0F);
            } else
            {
                // 0.6 ms per pixel, clamped to 120–260 ms: 100 px gives 120, 300 px gives 180, and
                // 500 px gives 260.
                int durationMs = (int) Math.min(260.0F, Math.max(120.0F, Math.abs(currentOffset) * 0.6F));
                ((LinearLayout) this.stripHolder.third).animate().translationX(0.0F).setDuration((long) durationMs).setInterpolator(InterpolatorFactory.getInterpolator(1.0F)).start();
            }

        }
    }

    public final void rebuildItems()
    {
        // Each pass gets a fresh token, so icon loads from earlier passes can be told apart.
        int requestToken = ++this.layoutPassCount;
        // Height falls back from measured height, to a positive layout-params height, to 64 dp.
        int targetHeight = this.getHeight() > 0 ? this.getHeight() : (this.getLayoutParams() != null && this.getLayoutParams().height > 0 ? this.getLayoutParams().height : AppUtils5.dipToPx(64.0F));
        // Icons take two thirds of the height, passed to scaleAtLeast with a floor argument of 1.
        this.iconSize = AppUtils2.scaleAtLeast(targetHeight, 0.6666667F, 1);
        int availableWidth = this.getWidth();
        if (availableWidth <= 0)
        {
            // Before the width is known, a cell is 1.2 times the icon size.
            this.itemWidth = AppUtils2.scaleAtLeast(this.iconSize, 1.2F, 1);
        } else
        {
            // Example: width 1080 and icon 96 give a 115.2 slot, floor(9.375) = 9 slots, and a
            // cell width of 120.
            int visibleSlots = Math.max(1, (int) Math.floor(availableWidth / (this.iconSize * 1.2F)));
            this.itemWidth = Math.max(1, availableWidth / visibleSlots);
        }

        ((LinearLayout) this.stripHolder.third).removeAllViews();

        for (AppInfo snapshot : (ArrayList<AppInfo>) this.items)
        {
            FrameLayout item = new FrameLayout(this.getContext());
            item.setMinimumWidth(this.itemWidth);
            item.setClickable(true);
            item.setLongClickable(true);
            item.setContentDescription(snapshot.getDisplayLabel());
            ImageView icon = new ImageView(this.getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams iconLayout = new FrameLayout.LayoutParams(this.iconSize, this.iconSize);
            iconLayout.gravity = Gravity.CENTER;
            item.addView(icon, iconLayout);
            // The cell and its icon share the same listeners, so a press on either reaches them.
            View.OnClickListener clickListener = new ClickDispatcher4(3, this, snapshot);
            View.OnLongClickListener longClickListener = new LongClickDispatcher(1, this, snapshot);
            item.setOnClickListener(clickListener);
            item.setOnLongClickListener(longClickListener);
            icon.setClickable(true);
            icon.setLongClickable(true);
            icon.setContentDescription(snapshot.getDisplayLabel());
            icon.setOnClickListener(clickListener);
            icon.setOnLongClickListener(longClickListener);
            // The tag lets a late icon load check it still belongs to this layout pass
            String iconKey = requestToken + ":" + snapshot.getPackageName();
            // The tag has the form token:package, for example 3:pkg, matching the key handed to
            // the load callback.
            icon.setTag(iconKey);
            // Clearing the drawable keeps a stale image from showing until the load finishes.
            icon.setImageDrawable(null);
            var dispatcher = new TaskDispatcher2(2);

            dispatcher.secondary = new ClickAction2(7, this, snapshot);

            // The primary callback gets the token, key and icon, so it can match a finished load
            // against the current pass.
            dispatcher.primary = new ImageLoadCallback(this, requestToken, iconKey, icon);
            dispatcher.start();

            ((LinearLayout) this.stripHolder.third).addView(item, new LinearLayout.LayoutParams(this.itemWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        }

    }
}
