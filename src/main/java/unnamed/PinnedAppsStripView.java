/*
 * Shows pinned apps as fixed-width icon cells in a horizontal scroll strip and sorts each touch
 * into one of three gestures. Cells are rebuilt when the size changes, and item indexes follow
 * cell order so a touch x maps to an item. dispatchTouchEvent reports a steep upward swipe through
 * swipeUpListener, runs a long-press timer that leads to showItemPopup, and lets a sideways drag
 * at a scroll edge translate the inner layout, springing it back on release. The touch fields are
 * shared by these paths and reset on each ACTION_DOWN.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class PinnedAppsStripView extends ShapeBaseView {

    /**
     * AppInfo entries in display order. Index i is the cell covering x from i*itemWidth up to
     * (i+1)*itemWidth, which resolvePressedItem relies on.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Built in initViews. secondary is read as the HorizontalScrollView and extra as the
     * LinearLayout that holds the cells.
     */
    public MultiRoleHolder stripViews;
    public int itemWidth;
    public int iconSize;
    public int layoutPass;
    public WindowHost host;

    public int touchSlop;
    public float touchDownX;
    public float touchDownY;
    public boolean longPressTriggered;
    public PinnedStripTask longPressRunnable;
    public AppInfo pressedItem;

    /**
     * UNDECIDED is set for a move past slop that is mostly vertical but not a steep upward swipe.
     * Like HORIZONTAL, it stops swipe-up checks until the next down.
     */
    private static final int IDLE = 0;
    private static final int HORIZONTAL = 1;
    private static final int VERTICAL = 2;
    private static final int UNDECIDED = 3;

    public int gestureState = IDLE;
    public float lastX;
    public float dragOffset;
    /**
     * 0 means no overscroll, 1 dragging right at the left edge, 2 dragging left at the right edge.
     */
    public int swipeDirection;
    public boolean swipeStarted;

    public PinnedAppsStripView(Context context) {
        super(context);
    }

    public void setOnDockSwipeUpListener(SwipeUpListener swipeUpListener) {
        this.swipeUpListener = swipeUpListener;
    }

    /**
     * Inflates the layout, then requires the scroll view and the strip by id. missingId is updated
     * before each lookup, so a failure names the first view not found. Touch slop and clickability
     * are set only on success.
     */
    @Override
    public final void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.home_pinned_apps_snapshot, this);
        int missingId = R.id.pinned_apps_scroll;
        HorizontalScrollView scroll =
                (HorizontalScrollView) ThemeUtils2.findViewInChildren(this, R.id.pinned_apps_scroll);
        if (scroll != null) {
            missingId = R.id.pinned_apps_strip;
            LinearLayout strip = (LinearLayout) ThemeUtils2.findViewInChildren(this, R.id.pinned_apps_strip);
            if (strip != null) {
                stripViews = new MultiRoleHolder(29, this, scroll, strip, false);
                touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                setClickable(true);
                return;
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real size change rebuilds the cells, since every rebuild starts all icon loads
        // again.
        if (w != oldw || h != oldh) {
            rebuildItems();
        }
    }

    public final void rebuildItems() {
        int pass = ++layoutPass;
        int stripHeight;
        if (getHeight() > 0) {
            stripHeight = getHeight();
        } else {
            // Before layout, the height comes from the layout params, or 64dp when those give
            // none.
            ViewGroup.LayoutParams lp = getLayoutParams();
            stripHeight = (lp != null && lp.height > 0)
                    ? lp.height
                    : LauncherUtils.dpToPxInt(64f);
        }

        iconSize = ArgbUtils.scaleAtLeast(stripHeight, 0.6666667f, 1);
        int stripWidth = getWidth();
        if (stripWidth <= 0) {
            itemWidth = ArgbUtils.scaleAtLeast(iconSize, 1.2f, 1);
        } else {
            // Fits as many cells of 1.2 × iconSize as possible, then widens them to share the
            // width evenly. Width 1080 with iconSize 64 gives floor(1080 / 76.8) = 14 cells of
            // 1080 / 14 = 77 px.
            int desired = Math.max(1, (int) Math.floor(stripWidth / (iconSize * 1.2f)));
            itemWidth = Math.max(1, stripWidth / desired);
        }

        ((LinearLayout) stripViews.extra).removeAllViews();

        for (AppInfo item : (ArrayList<AppInfo>) items) {
            ViewGroup strip = (LinearLayout) stripViews.extra;

            FrameLayout cell = new FrameLayout(getContext());
            cell.setMinimumWidth(itemWidth);
            cell.setClickable(true);
            cell.setLongClickable(true);
            cell.setContentDescription(item.getDisplayLabel());

            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
            iconParams.gravity = Gravity.CENTER;
            cell.addView(image, iconParams);

            // One click handler and one long-click handler per item, shared by the cell and its
            // icon so that either target acts the same.
            ClickDispatcher4 clickHandler = new ClickDispatcher4(3, this, item);
            LongClickHandler longHandler = new LongClickHandler(1, this, item);

            cell.setOnClickListener(clickHandler);
            cell.setOnLongClickListener(longHandler);

            // Make image clickable too
            image.setClickable(true);
            image.setLongClickable(true);
            image.setContentDescription(item.getDisplayLabel());
            image.setOnClickListener(clickHandler);
            image.setOnLongClickListener(longHandler);

            // The key joins the pass number and the data key, e.g. "3:" plus the key on the third
            // rebuild. It is stored as the image tag and also handed to the load callback.
            String loadKey = pass + ":" + item.getDataKey();
            image.setTag(loadKey);
            image.setImageDrawable(null);

            // The load request gets an item action as its holder and a callback bound to this
            // pass, key and image, then starts.
            HoloGridController req = new HoloGridController(25, false);
            req.holder = new ClickAction2(7, this, item);
            req.data = new ImageLoadCallback(this, pass, loadKey, image);
            req.start();

            // The fixed width itemWidth keeps cell i exactly at i × itemWidth, the layout
            // resolvePressedItem relies on.
            LinearLayout.LayoutParams p =
                    new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            strip.addView(cell, p);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            handleSwipeMove(ev);
        }

        boolean listenerConsumed = false;
        // Once a long press has fired, swipe-up detection is skipped for the rest of the gesture.
        if (!longPressTriggered) {
            switch (ev.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                    gestureState = IDLE;
                    swipeStarted = false;
                    listenerConsumed = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    float dx = ev.getX() - touchDownX;
                    float dy = ev.getY() - touchDownY;
                    float adx = Math.abs(dx);
                    float ady = Math.abs(dy);

                    if (gestureState == HORIZONTAL || gestureState == UNDECIDED) {
                        // gesture already taken as something other than a swipe up
                        listenerConsumed = false;
                        break;
                    }

                    if (gestureState != VERTICAL) {
                        // Nothing is decided until the finger has moved touchSlop on either axis.
                        if (adx >= touchSlop || ady >= touchSlop) {
                            // A swipe up must rise past touchSlop and be more than 1.2 times as
                            // vertical as horizontal. With slop 24, dx 10 and dy -40 qualify,
                            // while dx 40 and dy -40 fail (40 ≤ 48) and become HORIZONTAL.
                            if (dy < -touchSlop && ady > adx * 1.2f) {
                                gestureState = VERTICAL;
                                swipeStarted = true;

                                // cancel the children's touch sequence
                                MotionEvent cancel = MotionEvent.obtain(ev);
                                // From here on the original event never reaches the children,
                                // because listenerConsumed short-circuits the final dispatch. This
                                // cancel is therefore the only way they learn the sequence ended.
                                cancel.setAction(MotionEvent.ACTION_CANCEL);
                                super.dispatchTouchEvent(cancel);
                                cancel.recycle();

                                // notify dock swipe-up
                                SwipeUpListener listener = swipeUpListener;
                                // The listener is cast to DockSwipeUpHandler and its owner to
                                // MinimalWidgetPanel, so any other type throws ClassCastException.
                                // It records the restore flag when the expand flag is set, hides
                                // the restore prompt, ends an active edit mode, and sets the state
                                // to 0.
                                if (listener != null) {
                                    MinimalWidgetPanel helper = (MinimalWidgetPanel) ((DockSwipeUpHandler) listener).owner;
                                    if ((Boolean) CacheStore.getInstance()
                                            .getWithFallback(Boolean.FALSE, "minimal_widget_gesture_prompt_expand_completed")) {
                                        CacheStore.getInstance()
                                                .putAsync(Boolean.TRUE, "minimal_widget_gesture_prompt_restore_completed");
                                    }
                                    helper.hidePrompt(helper.restorePrompt);
                                    PlayerScope task = ((BaseLauncherActivity) helper.context)
                                            .launcherHost.touchController.touchState;
                                    EditModeController cache = (EditModeController) task.editMode;
                                    if (cache.active) {
                                        cache.endEditMode();
                                        task.mode = 0;
                                    }
                                    helper.stateChecker.setState(0);
                                }

                                listenerConsumed = true;
                            } else {
                                // decide axis
                                gestureState = (adx >= ady) ? HORIZONTAL : UNDECIDED;
                                listenerConsumed = false;
                            }
                        } else {
                            listenerConsumed = false;
                        }
                    } else {
                        // After a swipe up has started, every later move is consumed and kept from
                        // the children.
                        listenerConsumed = true;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The release is consumed if the gesture became a swipe up, and tracking
                    // resets for the next touch.
                    listenerConsumed = gestureState == VERTICAL || swipeStarted;
                    swipeStarted = false;
                    gestureState = IDLE;
                    break;
            }
        }

        boolean longPressConsumed = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Any timer left from an earlier touch is removed. A new one is posted only when
                // the down lands on an item slot.
                cancelLongPress();
                longPressTriggered = false;
                pressedItem = resolvePressedItem(ev);
                if (pressedItem != null) {
                    longPressRunnable = new PinnedStripTask(this, 1);
                    postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (longPressTriggered) {
                    longPressConsumed = true;
                } else if (listenerConsumed) {
                    cancelLongPress();
                } else {
                    float dx = ev.getX() - touchDownX;
                    float dy = ev.getY() - touchDownY;
                    // Moving more than touchSlop from the down point also cancels the pending long
                    // press.
                    if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                        cancelLongPress();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The flag is read before cancelLongPress, so a fired long press consumes the
                // release and the children don't receive it as a click.
                boolean hadLongPress = longPressTriggered;
                cancelLongPress();
                if (hadLongPress) {
                    pressedItem = null;
                    longPressTriggered = false;
                }
                longPressConsumed = hadLongPress;
                break;
            }
        }

        // let the strip follow a horizontal overscroll drag
        if (!listenerConsumed && !longPressConsumed && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Moves reach the overscroll drag only when neither the swipe up nor the long press
            // took them. Up and cancel always reach it, so the strip settles.
            handleSwipeMove(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            handleSwipeMove(ev);
        }

        boolean superDispatch = longPressConsumed || listenerConsumed || super.dispatchTouchEvent(ev);

        if (ev.getActionMasked() == MotionEvent.ACTION_UP
                || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // When the strip rests untranslated after release, a PinnedStripTask of type 0 is
            // posted on the scroll view 120 ms later.
            if (((LinearLayout) stripViews.extra).getTranslationX() == 0f) {
                ((HorizontalScrollView) stripViews.secondary).postDelayed(new PinnedStripTask(this, 0), 120);
            }
        }

        return superDispatch;
    }

    /**
     * pressedItem is cleared only when no long press has fired. showItemPopup sets that flag
     * before calling this method, so it keeps its item.
     */
    public final void cancelLongPress() {
        if (longPressRunnable != null) {
            removeCallbacks(longPressRunnable);
            longPressRunnable = null;
        }
        if (!longPressTriggered) {
            pressedItem = null;
        }
    }

    private AppInfo resolvePressedItem(MotionEvent ev) {
        if (itemWidth <= 0 || items.isEmpty()) return null;
        // Content x is the touch x plus the scroll offset. For example, x 100 with scrollX 200 and
        // itemWidth 77 gives slot 300 / 77 = 3.
        int tapX = Math.round(ev.getX()) + ((HorizontalScrollView) stripViews.secondary).getScrollX();
        int slot = tapX / itemWidth;
        if (slot < 0 || slot >= items.size()) return null;
        return (AppInfo) items.get(slot);
    }

    public final void handleSwipeMove(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                dragOffset = 0f;
                swipeDirection = 0;
                ((LinearLayout) stripViews.extra).animate().cancel();
                ((LinearLayout) stripViews.extra).setTranslationX(0f);
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                if (dx != 0f) {
                    // maxScroll is how far the strip content extends past the scroll view; 0 means
                    // all the content fits.
                    int maxScroll = Math.max(0, ((LinearLayout) stripViews.extra).getWidth()
                            - ((HorizontalScrollView) stripViews.secondary).getWidth());
                    int curScroll = ((HorizontalScrollView) stripViews.secondary).getScrollX();

                    boolean atLeft = curScroll <= 0;
                    boolean atRight = curScroll >= maxScroll;
                    boolean rightScrollable = maxScroll > 0;
                    // Content that fits counts as being at both edges, so a drag either way can
                    // start an overscroll.
                    if (!rightScrollable) { atLeft = true; atRight = true; }

                    // The direction is fixed by the first nonzero move made at an edge. Any other
                    // move, reached only while no direction is set, snaps back a leftover
                    // translation or is ignored.
                    if (swipeDirection == 0) {
                        if (atLeft && dx > 0) {
                            swipeDirection = 1;
                        } else if (atRight && dx < 0) {
                            swipeDirection = 2;
                        } else if (!(swipeDirection == 0 && ((LinearLayout) stripViews.extra).getTranslationX() == 0f)) {
                            settleSwipe(false);
                            lastX = ev.getX();
                            return;
                        } else {
                            lastX = ev.getX();
                            return;
                        }
                        dragOffset = 0f;
                    }

                    dragOffset += dx;
                    // Dragging back past the starting point ends the overscroll with an instant
                    // reset.
                    if ((swipeDirection == 1 && dragOffset <= 0f)
                            || (swipeDirection == 2 && dragOffset >= 0f)) {
                        settleSwipe(false);
                    } else {
                        int visibleWidth = Math.max(1, ((HorizontalScrollView) stripViews.secondary).getWidth());
                        // The translation is CommonUtils3.softClip of the accumulated offset and
                        // the visible width, not the raw offset.
                        float clipped = CommonUtils3.softClip(dragOffset, visibleWidth);
                        ((LinearLayout) stripViews.extra).animate().cancel();
                        ((LinearLayout) stripViews.extra).setTranslationX(clipped);
                    }
                }
                lastX = ev.getX();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleSwipe(true);
                break;
        }
    }

    /**
     * Clears the direction and offset and stops any running animation. An untranslated strip needs
     * nothing more; otherwise it jumps or animates back to 0.
     */
    public final void settleSwipe(boolean animate) {
        float from = ((LinearLayout) stripViews.extra).getTranslationX();
        dragOffset = 0f;
        swipeDirection = 0;
        ((LinearLayout) stripViews.extra).animate().cancel();
        if (from == 0f) return;
        if (!animate) {
            ((LinearLayout) stripViews.extra).setTranslationX(0f);
            return;
        }
        // Duration is 0.6 ms per pixel of offset, clamped to 120–260 ms: 300 px gives 180 ms, 100
        // px gives 120 ms, and 500 px gives 260 ms.
        int dur = (int) Math.min(260f, Math.max(120f, Math.abs(from) * 0.6f));
        ((LinearLayout) stripViews.extra).animate()
                .translationX(0f)
                .setDuration(dur)
                .setInterpolator(InterpolatorCache.getPathInterpolator(1f))
                .start();
    }

    /**
     * Set through setOnDockSwipeUpListener and called on a swipe up.
     */
    public SwipeUpListener swipeUpListener;

    /**
     * Runs at most once per long press. The flag guards against repeat calls and is set before
     * cancelLongPress so pressedItem survives. The popup is built only when host is set, and host
     * must be a BaseLauncherActivity to attach the dialog.
     */
    public static void showItemPopup(PinnedAppsStripView dock, AppInfo item, boolean haptic) {
        if (dock.longPressTriggered) return;
        dock.longPressTriggered = true;
        dock.pressedItem = item;
        dock.cancelLongPress();
        if (haptic) {
            dock.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        }
        if (dock.host != null) {
            Context ctx = dock.getContext();
            DialogView dialog = new DialogView(ctx);
            MoreItemsView popup = new MoreItemsView(dock.host, dialog);
            popup.ignoreExcludedApps = false;
            popup.setupView(item);
            dialog.setCustomView(popup);
            ((BaseLauncherActivity) dock.host).attachToLauncher(dialog);
        }
    }
}
