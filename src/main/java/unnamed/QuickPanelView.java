/*
 * Full-screen panel hosting a vertical RecyclerView whose rows are built from a PanelState.
 * updateState turns the state into an ordered ActionCenterItem list, stores it on the adapter and
 * lets DiffUtil dispatch the changes. setBrightness and setVolume only replace the adapter's state
 * and rebind a slider that is already bound. dispatchTouchEvent inspects every gesture before
 * passing it on. It calls the listener's show2 on a tap over empty space or on an upward pull past
 * the list end, and the expanded flag limits that to one call per gesture. Regaining window focus
 * calls the listener's onStop.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public final class QuickPanelView extends FrameLayout {
    public final ActionCenterAdapter adapter;
    public final NotificationController listener;
    public final RecyclerView recyclerView;
    /**
     * Pixels a pointer must move before the gesture counts as a drag rather than a tap.
     */
    public final int touchSlop;
    /**
     * Bottom padding of 28dp; setBottomInset adds the inset on top of it.
     */
    public final int basePadding;
    /**
     * Last applied bottom inset, never negative; used to skip padding updates that would change
     * nothing.
     */
    public int bottomInset;
    /**
     * Down position, compared with each move to measure drag distance.
     */
    public float startX;
    public float startY;
    /**
     * True from ACTION_DOWN until movement exceeds touchSlop; a tap counts only while it is still
     * true.
     */
    public boolean pendingDrag;
    /**
     * Direction chosen once, when the slop is first crossed; horizontal drags never trigger the
     * pull check.
     */
    public boolean horizontalDrag;
    /**
     * Set once show2 fires in the current gesture, so it fires at most once; cleared on each
     * ACTION_DOWN.
     */
    public boolean expanded;
    /**
     * False when the down landed on a clickable view or seek bar, so that tap is left to the
     * child.
     */
    public boolean allowSwipe;
    /**
     * NaN while the list can still scroll down. Otherwise it holds the largest y seen since the
     * end was reached, and the pull distance is measured up from it.
     */
    public float lastY = Float.NaN;

    public QuickPanelView(Context context, int topInset, NotificationController listener, AdConsentManager imageLoader) {
        super(context);
        this.listener = listener;
        // System touch slop scaled for the display density.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.basePadding = this.dpToPx(28.0F);
        this.setBackgroundColor(0xF70C0C0C);
        this.adapter = new ActionCenterAdapter(listener, imageLoader);
        this.recyclerView = new RecyclerView(context);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // With no item animator, DiffUtil updates apply instantly instead of animating.
        this.recyclerView.setItemAnimator((RecyclerView.ItemAnimator)null);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        this.recyclerView.setClipToPadding(true);
        // The top padding adds topInset to 8dp so the first row clears whatever that inset covers.
        this.recyclerView.setPadding(this.dpToPx(18.0F), this.dpToPx(8.0F) + topInset, this.dpToPx(18.0F), this.basePadding);
        this.recyclerView.addItemDecoration(new ItemSpacingDecoration(adapter, this.dpToPx(18.0F), 1), -1);
        this.recyclerView.setAdapter(this.adapter);
        (new ItemDragHelper(new DragSwipeCallback(this))).attachTo(this.recyclerView);
        this.addView(this.recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        InsetsAnimationCallback viewCallback = new InsetsAnimationCallback(18, this);
        // Reading the field forces ViewCompat's static initialisation.
        ViewCompat.setWindowInsetsAnimationCallback(this, viewCallback);
        ViewCompat.setOnApplyWindowInsetsListener(this, new PanelInsetsListener(2, this));
        // Builds the initial row list from the default state; the adapter starts with this list.
        this.updateState(PanelState.DEFAULT);
    }

    public final int dpToPx(float dp) {
        // Rounds the density-scaled value: 28dp at density 2.0 gives 56 px, and 18dp at 1.5 gives
        // 27 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.getResources().getDisplayMetrics()));
    }

    public final void setBottomInset(int inset) {
        // Negative insets are clamped to zero.
        int bottom = Math.max(0, inset);
        if (bottom != this.bottomInset) {
            this.bottomInset = bottom;
            // Only the bottom padding changes: with basePadding 56 and inset 40, the list gets 96
            // px at the bottom.
            this.recyclerView.setPadding(this.recyclerView.getPaddingLeft(), this.recyclerView.getPaddingTop(), this.recyclerView.getPaddingRight(), this.basePadding + bottom);
        }

    }

    public final void updateState(PanelState state) {
        final ActionCenterAdapter adapter = this.adapter;
        // The new state is stored before the list is rebuilt, so rows bound during the diff
        // dispatch read it.
        adapter.state = state;
        // The previous list is kept as the old side of the diff.
        ArrayList oldItems = adapter.items;
        ArrayList items = new ArrayList<>();
        // A header item is always first, and a handle item is always last in both branches.
        items.add(ActionCenterAdapter.createItem(0, "header"));
        List quickTiles = state.items;
        int density = state.count;
        TileContent media = state.mediaTile;
        int accent = state.accentColor;
        boolean empty = quickTiles.isEmpty();
        int skeletonCount = 2;
        // The quick-tiles row is added only when there is at least one tile.
        if (!empty) {
            items.add(ActionCenterAdapter.createItem(2, "quick", Integer.valueOf(accent), state.items));
        }
        if (state.showBrightness) {
            items.add(ActionCenterAdapter.createItem(3, "brightness", Integer.valueOf(accent), Integer.valueOf(state.brightness)));
        }
        if (state.showVolume) {
            items.add(ActionCenterAdapter.createItem(4, "volume", Integer.valueOf(accent), state.volume));
        }
        if (media != null) {
            items.add(ActionCenterAdapter.createItem(5, "media", Integer.valueOf(accent), media));
        }
        NotificationSnapshot notifications = state.notifications;
        // The notifications item is always present; its payload is the state's isActive() result.
        items.add(ActionCenterAdapter.createItem(6, "notifications", Boolean.valueOf(state.isActive())));
        // Mode 1 lists real notifications; any other mode lists skeleton placeholders.
        int loadState = state.mode;
        if (loadState != 1) {
            // Skeleton placeholders, with group headers in state 2
            boolean showGroups = loadState == 2;
            if (!showGroups) {
                // Mode 2 gives two group-and-row pairs, four items in all; any other mode gives
                // three plain skeleton rows.
                skeletonCount = 3;
            }
            for (int index = 0; index < skeletonCount; index++) {
                if (showGroups) {
                    // Keys include the index, so each placeholder keeps a stable identity across
                    // diffs.
                    String groupKey = MathUtils.concat(index, "skeleton_group:");
                    List groupPayload = Arrays.asList(new Object[]{accent});
                    items.add(new ActionCenterItem(11, groupKey, groupPayload, false, null, null));
                }
                String rowKey = MathUtils.concat(index, "skeleton_row:");
                List rowPayload = Arrays.asList(new Object[]{showGroups, density, accent});
                items.add(new ActionCenterItem(12, rowKey, rowPayload, showGroups, null, null));
            }
            items.add(ActionCenterAdapter.createItem(1, "handle"));
        } else {
            // Status ordinal 0 adds a no-access item, 1 an empty item, 2 the groups; any other
            // value adds only the handle. The ordinal is the snapshot code less one (1 off,
            // 2 nothing visible, 3 groups).
            switch (notifications.code - 1) {
                case 0:
                    items.add(ActionCenterAdapter.createItem(7, "no_access", Integer.valueOf(accent)));
                    break;

                case 1:
                    items.add(ActionCenterAdapter.createItem(8, "empty"));
                    break;

                case 2:
                    for (NotificationGroup shown : (List<NotificationGroup>) notifications.groups) {
                        boolean showHeader = shown.grouped;
                        List rows = shown.items;
                        // Each group must hold at least one item, or get(0) throws. The group's
                        // app label and icon come from that first item.
                        NotificationItem first = (NotificationItem) rows.get(0);
                        // The adapter binds a group as its summary; ongoing (no avatar) is the
                        // first entry's ongoing-event flag.
                        NotificationSummary group = new NotificationSummary(shown.key, shown.packageName, shown.count,
                                shown.expanded, (first.entry.flags & Notification.FLAG_ONGOING_EVENT) != 0);
                        if (showHeader) {
                            // The "group:" and "row:" prefixes keep header and row keys distinct
                            // even when a group key equals a notification key.
                            String groupKey = "group:" + group.key;
                            List groupPayload = Arrays.asList(new Object[]{first.appLabel, first.appIcon, group.count, accent});
                            items.add(new ActionCenterItem(9, groupKey, groupPayload, false, group, null));
                        }
                        for (int index = 0; index < rows.size(); index++) {
                            NotificationItem notification = (NotificationItem) rows.get(index);
                            NotificationItem row = notification;
                            String rowKey = "row:" + notification.key;
                            List rowPayload = Arrays.asList(new Object[]{
                                    notification.appLabel,
                                    notification.appIcon,
                                    notification.timestamp,
                                    notification.title,
                                    notification.text,
                                    group.expanded,
                                    showHeader,
                                    density,
                                    accent
                            });
                            // Rows under a header are all indented. Without a header only later
                            // rows are: a header-less group of three gives false, true, true.
                            boolean indented = showHeader || index > 0;
                            items.add(new ActionCenterItem(10, rowKey, rowPayload, indented, group, row));
                        }
                    }
                    break;

                default:
                    break;
            }
            items.add(ActionCenterAdapter.createItem(1, "handle"));
        }
        // The adapter list is replaced before the diff is dispatched, so the notify callbacks see
        // the new items.
        adapter.items = items;
        // Passing false disables move detection, so reordered items show up as removals and
        // insertions.
        DiffUtil.calculateDiff(new ItemDiffCallback(oldItems, items), false).dispatchUpdatesTo(new AdapterUpdateCallback(6, adapter));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.startX = ev.getX();
                this.startY = ev.getY();
                this.pendingDrag = true;
                this.expanded = false;
                this.horizontalDrag = false;
                // Recomputed on every down, so each gesture is judged by what lies under its own
                // start point.
                this.allowSwipe = !canChildConsumeTouch(this, this.startX, this.startY);
                // If the list is already at its end when the finger goes down, pull tracking
                // starts from the down point.
                this.lastY = !this.recyclerView.canScrollVertically(1) ? this.startY : Float.NaN;
                break;
            case MotionEvent.ACTION_UP:
                // A tap outside any interactive child notifies the listener
                if (this.pendingDrag && this.allowSwipe && !this.expanded) {
                    this.expanded = true;
                    this.listener.show2();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                float dx = Math.abs(ev.getX() - this.startX);
                float dy = Math.abs(y - this.startY);
                // With a slop of 16 px, moving 20 px across and 5 px down marks the drag as
                // horizontal.
                if (this.pendingDrag && (dx > (float)this.touchSlop || dy > (float)this.touchSlop)) {
                    this.pendingDrag = false;
                    this.horizontalDrag = dx > dy;
                }

                if (!this.horizontalDrag) {
                    // While the list can still scroll down, the pull is reset so only movement
                    // after reaching the end counts.
                    if (this.recyclerView.canScrollVertically(1)) {
                        this.lastY = Float.NaN;
                    } else {
                        // Pulling up 48dp past the end of the list notifies the listener
                        this.lastY = Float.isNaN(this.lastY) ? y : Math.max(this.lastY, y);
                        // The threshold is 48dp in pixels, 96 px at density 2.0. With lastY at 800
                        // and y at 700, the 100 px pull fires show2.
                        if (!this.expanded && this.lastY - y >= 48.0F * this.getResources().getDisplayMetrics().density) {
                            this.expanded = true;
                            this.listener.show2();
                        }
                    }
                }
        }

        // Children still receive every event, but returning true keeps this view as the target for
        // the rest of the gesture.
        super.dispatchTouchEvent(ev);
        return true;
    }

    public final void setBrightness(int value) {
        ActionCenterAdapter adapter = this.adapter;
        PanelState state = adapter.state;
        // Only the brightness value changes; every other field is copied from the current state.
        adapter.state = new PanelState(state.accentColor, state.items, state.showBrightness, value, state.showVolume, state.volume, state.mediaTile, state.count, state.notifications, state.mode);
        if (adapter.brightnessSlider != null) {
            // Linear search for the brightness row (type 3); index ends at -1 when the list has
            // none.
            int index = 0;
            while (true) {
                if (index >= adapter.items.size()) {
                    index = -1;
                    break;
                }
                if (((ActionCenterItem) adapter.items.get(index)).type == 3) {
                    break;
                }
                index++;
            }
            // The slider is rebound only if the brightness row is in the list, so a stale bound
            // slider is left alone.
            if (index >= 0) {
                adapter.bindBrightnessSlider(adapter.brightnessSlider);
            }
        }
    }

    /** As setBrightness: swaps in the new volume and rebinds only the volume slider. */
    public final void setVolume(int value) {
        ActionCenterAdapter adapter = this.adapter;
        PanelState state = adapter.state;
        SliderState volume = state.volume;
        // Min, max and the disabled flag are kept, and only the current value is replaced.
        adapter.state = new PanelState(state.accentColor, state.items, state.showBrightness, state.brightness, state.showVolume, new SliderState(volume.minValue, volume.maxValue, value, volume.disabled), state.mediaTile, state.count, state.notifications, state.mode);
        if (adapter.volumeSlider != null) {
            adapter.bindVolumeSlider(adapter.volumeSlider);
        }
    }

    // True if a visible clickable view or seek bar lies under the given point.
    public static boolean canChildConsumeTouch(ViewGroup parent, final float x, final float y) {
        // Children are checked from last to first, which is top-most first in drawing order.
        for (int index = parent.getChildCount() - 1; index >= 0; index--) {
            final View child = parent.getChildAt(index);
            if (child.getVisibility() == View.VISIBLE) {
                // Converts the point into child coordinates. With scrollX 0, x 100, child left 40
                // and translation 10, localX is 50.
                float localX = parent.getScrollX() + x - child.getLeft() - child.getTranslationX();
                float localY = parent.getScrollY() + y - child.getTop() - child.getTranslationY();
                // Bounds are half-open, so a point exactly on the right or bottom edge is outside.
                // Nested groups are searched recursively with the converted point.
                if (!(localX < 0.0F) && !(localY < 0.0F) && !(localX >= child.getWidth()) && !(localY >= child.getHeight())
                        && (child.isClickable() || child instanceof AbsSeekBar
                        || child instanceof ViewGroup && canChildConsumeTouch((ViewGroup) child, localX, localY))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only gaining focus calls onStop; losing focus does nothing here.
        if (hasWindowFocus) {
            this.listener.onStop();
        }

    }
}
