/*
 * Base class for callbacks of several roles. It covers list drag-and-swipe direction flags,
 * autoscroll speed and item lift, plus database header and range writes, database file deletion
 * and saved state. Most instance methods here return a neutral value or do nothing, so a subclass
 * overrides only its own role's methods. The drag role runs in order: onChildDraw lifts the active
 * item and moves it each frame, then clearView restores the elevation it saved in a view tag.
 * maxDragScroll is resolved lazily on the first autoscroll call and reused after that.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.io.File;
import java.io.IOException;

/**
 * Several roles share this base; each role's methods have plain bodies here (no-op or a neutral
 * value), so a subclass declares only those of its own role.
 */
public abstract class SwipeDragCallback {

    // START | END bits in each of the three direction bytes
    private static final int RELATIVE_DIR_FLAGS = 0x303030;

    // LEFT | RIGHT bits in each of the three direction bytes
    private static final int ABS_HORIZONTAL_DIR_FLAGS = 0x0c0c0c;

    /**
     * Rewrites LEFT/RIGHT bits as START/END in all three bytes and leaves other bits alone. In
     * LTR, bit 0x04 becomes 0x10 and 0x08 becomes 0x20. In RTL the pair is swapped: 0x04 becomes
     * 0x20 and 0x08 becomes 0x10. Flags with no horizontal bits come back unchanged.
     */
    public static int convertToRelativeDirection(int flags, int layoutDirection) {
        int masked = flags & ABS_HORIZONTAL_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            // A shift of two carries each LEFT/RIGHT bit onto the START/END bit of the same byte.
            flags |= masked << 2;
        } else {
            // Bits that land outside the horizontal mask after one shift (0x08 to 0x10) are kept
            // here; the bit that lands back inside (0x04 to 0x08) is shifted two more by the next
            // line.
            flags |= (masked << 1) & ~ABS_HORIZONTAL_DIR_FLAGS;
            flags |= ((masked << 1) & ABS_HORIZONTAL_DIR_FLAGS) << 2;
        }
        return flags;
    }

    /**
     * Inverse of convertToRelativeDirection. In LTR, 0x10 becomes 0x04 and 0x20 becomes 0x08. In
     * RTL, 0x10 becomes 0x08 and 0x20 becomes 0x04. Flags with no START/END bits come back
     * unchanged.
     */
    public static int convertToAbsoluteDirection(int flags, int layoutDirection) {
        int masked = flags & RELATIVE_DIR_FLAGS;
        if (masked == 0) {
            return flags;
        }
        flags &= ~masked;
        if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
            flags |= masked >> 2;
        } else {
            flags |= (masked >> 1) & ~RELATIVE_DIR_FLAGS;
            flags |= ((masked >> 1) & RELATIVE_DIR_FLAGS) >> 2;
        }
        return flags;
    }

    // Packs drag and swipe directions into idle, swipe and drag bytes
    public static int makeFlag(int dragFlags, int swipeFlags) {
        // Drag goes in bits 16-23, swipe in bits 8-15, and the low byte holds the union of both.
        // For example, drag 0x03 and swipe 0x0c give 0x030c0f.
        return dragFlags << 16 | (swipeFlags << 8 | (swipeFlags | dragFlags));
    }

    public int getMovementFlags(BaseViewHolder holder) {
        return 0;
    }

    public boolean canDropOver(BaseViewHolder current, BaseViewHolder target) {
        return true;
    }

    public void onAttached(SqliteDbConnection writer) {

    }

    /**
     * The value -1 means unresolved; the first autoscroll call replaces it with the dimension
     * resource.
     */
    public int maxDragScroll;

    public SwipeDragCallback() {
        maxDragScroll = -1;
    }

    /** Database open callbacks pass their schema version here. */
    public SwipeDragCallback(int maxDragScroll) {
        this.maxDragScroll = maxDragScroll;
        this.version = maxDragScroll;
    }

    /** Schema version of a database open callback (see SupportDatabase). */
    public int version = 1;

    public boolean isLongPressDragEnabled() {
        // Any subclass of DragDisabledCallback turns off long-press drag without overriding this
        // method.
        return !(this instanceof DragDisabledCallback);
    }

    public boolean isItemViewSwipeEnabled() {
        return !(this instanceof SwipeDisabledCallback);
    }

    public int getSwipeThreshold() {
        return 0;
    }

    public int getSwipeFlags() {
        return 0;
    }

    public int getMoveThreshold() {
        return 0;
    }

    public int getDragFlags() {
        return 0;
    }

    public int getPriority() {
        return 0;
    }

    public static final CurveInterpolator timeInterpolator = new CurveInterpolator(2);
    public static final CurveInterpolator distanceInterpolator = new CurveInterpolator(3);

    /**
     * Speed grows with how far the item sticks out, taken as a ratio of viewSize capped at 1. It
     * also grows with drag time, which is capped at 2000 ms. Both are shaped by the curve
     * interpolators. For example, 50 px out of 100 at 1000 ms feeds a ratio of 0.5 to each curve.
     */
    public int interpolateOutOfBoundsScroll(RecyclerView recyclerView,
                                            int viewSize, int viewSizeOutOfBounds, long msSinceStartScroll) {
        if (maxDragScroll == -1) {
            maxDragScroll = recyclerView.getResources().getDimensionPixelSize(
                    R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        }
        final int maxScroll = maxDragScroll;
        final int absOutOfBounds = Math.abs(viewSizeOutOfBounds);
        final int direction = (int) Math.signum(viewSizeOutOfBounds);

        final float outOfBoundsRatio = Math.min(1.f, 1f * absOutOfBounds / viewSize);
        final int cappedScroll = (int) (direction * maxScroll * distanceInterpolator.getInterpolation(outOfBoundsRatio));
        final float timeRatio;
        if (msSinceStartScroll > 2000) {
            timeRatio = 1f;
        } else {
            timeRatio = ((float) msSinceStartScroll) / 2000f;
        }
        final int value = (int) (cappedScroll * timeInterpolator.getInterpolation(timeRatio));
        // A result rounded down to 0 is bumped to one pixel toward the edge, so a held drag keeps
        // scrolling. A zero overshoot gets -1.
        if (value == 0) {
            return viewSizeOutOfBounds > 0 ? 1 : -1;
        }
        return value;
    }

    public void onSelectedChanged(BaseViewHolder viewHolder, int actionState) {

    }

    public static void onChildDraw(RecyclerView recyclerView, BaseViewHolder viewHolder,
                                   float translateX, float translateY, boolean isCurrentlyActive) {
        final View view = viewHolder.itemView;
        if (isCurrentlyActive) {
            Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The tag is empty only on the first active frame, so the sibling scan and the saved
            // elevation happen once per drag. Later frames only translate.
            if (originalElevation == null) {
                originalElevation = androidx.core.view.ViewCompat.getElevation(view);
                // Lift the active item above all of its siblings
                final int childCount = recyclerView.getChildCount();
                float max = 0;
                for (int i = 0; i < childCount; i++) {
                    final View child = recyclerView.getChildAt(i);
                    if (child == view) {
                        continue;
                    }
                    final float elevation = androidx.core.view.ViewCompat.getElevation(child);
                    if (elevation > max) {
                        max = elevation;
                    }
                }
                // One more than the highest sibling elevation draws the dragged item on top of all
                // of them.
                final float newElevation = 1f + max;
                androidx.core.view.ViewCompat.setElevation(view, newElevation);
                view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
            }
        }
        view.setTranslationX(translateX);
        view.setTranslationY(translateY);
    }

    public void clearView(RecyclerView recyclerView, BaseViewHolder viewHolder) {
        final View view = viewHolder.itemView;
        // The instanceof check also rejects null, so an item that was never lifted keeps its
        // elevation.
        final Object tag = view.getTag(R.id.item_touch_helper_previous_elevation);
        if (tag != null && tag instanceof Float) {
            androidx.core.view.ViewCompat.setElevation(view, (Float) tag);
        }
        // Clearing the tag makes the next drag record a fresh original elevation.
        view.setTag(R.id.item_touch_helper_previous_elevation, null);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
    }

    public void onMoved(BaseViewHolder target) {
    }

    public void writeHeader(SqliteDbConnection writer) throws IOException {
    }

    public void writeRange(SqliteDbConnection writer, int offset, int length) throws IOException {
    }

    public void writeFooter(SqliteDbConnection writer) throws IOException {
    }

    public void writeItems(SqliteDbConnection writer, int offset, int count) throws IOException {
    }

    public static void deleteDatabaseFile(String fileName) {
        // In-memory and blank names have no file behind them, so nothing is deleted.
        if (fileName.equalsIgnoreCase(":memory:") || fileName.trim().length() == 0) {
            return;
        }
        Log.w("SupportSQLite", "deleting the database file: " + fileName);
        try {
            SQLiteDatabase.deleteDatabase(new File(fileName));
        } catch (Exception e) {
            Log.w("SupportSQLite", "delete failed: ", e);
        }
    }

    public Object getState() {
        return null;
    }

    public void setState(Object state) {
    }
}
