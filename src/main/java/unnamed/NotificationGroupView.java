/*
 * Builds a vertical, rounded, translucent card holding a notification list, an overflow count
 * label, a divider and a clear-all button. The list shows the pushes through a
 * WallpaperPickerAdapter, with swipes handled by an ItemDragHelper. overflowCount, the number of
 * pushes beyond four, works with expanded to decide whether the label is shown and whether the
 * list scrolls. On attach an ImeInsetsAdjuster is registered for inset changes; on detach it is
 * undone, and detaching or leaving window visibility collapses the card back to the first item.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanravik.launcher.R;

import java.util.List;

public final class NotificationGroupView extends LinearLayout {

    // constants

    public static final int DEFAULT_GROUP_ID = 0;

    // fields

    public final int overflowCount;

    public final NotificationListView recyclerView;
    public final TextView overflowCountView;
    public final View anchorView;
    /**
     * Cleared on detach and whenever the window stops being visible; while true the overflow label
     * is hidden and nested scrolling is off.
     */
    public boolean expanded;

    /**
     * Set on each attach and reset to null on detach, so it is null whenever the view is not
     * attached.
     */
    public ImeInsetsAdjuster swipeHelper;

    public NotificationGroupView(final Context context,
                                 final List pushes,
                                 final CardOffsets rowBinder,
                                 final LauncherWidgetBase anchorView) {
        super(context);

        // Save the anchor view
        this.anchorView = anchorView;

        // Configure main container - use VERTICAL orientation
        setOrientation(LinearLayout.VERTICAL);

        // The end padding is 0 because the label, divider and button each get a 12dp end margin
        // instead.
        final int paddingStart = DisplayUtils.dipToPx(12f);
        setPaddingRelative(paddingStart, DisplayUtils.dipToPx(8f), 0, DisplayUtils.dipToPx(8f));

        // Translucent rounded background
        final GradientDrawable background = new GradientDrawable();
        // Alpha 0x99 is 153 of 255, so the black is about 60% opaque.
        background.setColor(0x99000000);       // semi-transparent dark background
        background.setCornerRadius(DisplayUtils.dipToPx(16f));
        setBackground(background);

        // --------- RecyclerView Setup ---------
        final NotificationListView recyclerView = new NotificationListView(context);

        // Set layout manager for vertical scrolling
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));

        // Initialize notification group adapter
        final WallpaperPickerAdapter adapter = new WallpaperPickerAdapter(pushes, rowBinder);
        recyclerView.setAdapter(adapter);

        // Add to container
        final LinearLayout.LayoutParams recyclerParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Added first, so the list sits at the top of the card.
        addView(recyclerView, recyclerParams);

        // ---- attach the touch helper to the list ----
        final NotificationCardSwipeCallback callback = new NotificationCardSwipeCallback(adapter);
        ItemDragHelper itemTouchHelper = new ItemDragHelper(callback);
        itemTouchHelper.attachTo(recyclerView); // attach once for the whole RecyclerView

        // --------- Overflow Count View ---------
        final int hidden = pushes.size() - 4;
        // hidden is the number of pushes past four: 6 pushes give 2, while 3 pushes give -1, which
        // leaves the text unset and lets updateOverflowVisibility hide the label.
        final TextView overflowCountView = ActionCenterAdapter.createTextView(
                12f,
                0xB8FFFFFF,   // semi-transparent white
                context
        );

        if (hidden > 0) {
            // Show only the count
            final String text = context.getString(
                    R.string.minimal_notification_overflow_count,
                    hidden
            );
            overflowCountView.setText(text);
        }

        overflowCountView.setGravity(Gravity.CENTER);
        overflowCountView.setMinimumHeight(DisplayUtils.dipToPx(40f));

        // DispatchTask8 kind 1 receives this view, while kind 2 on the clear-all button receives
        // the pushes list.
        TouchRouteHelper.setRouteAction(overflowCountView, new DispatchTask8(1, this));

        // Save references to recycler view and overflow count view
        this.recyclerView = recyclerView;
        this.overflowCountView = overflowCountView;
        // Both fields must be assigned before updateOverflowVisibility and updateScrollMode run
        // below, because those methods read overflowCount, overflowCountView and recyclerView.
        this.overflowCount = hidden;

        // Add overflow view below the list
        final LinearLayout.LayoutParams recyclerParams2 = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        recyclerParams2.setMarginEnd(DisplayUtils.dipToPx(12f));

        addView(this.overflowCountView, recyclerParams2);

        updateOverflowVisibility();

        updateScrollMode();

        // --------- Clear All Button ---------
        // Add a divider
        final LinearLayout.LayoutParams dividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        // A 1px-high full-width line, 8dp below the label.
        dividerParams.topMargin = DisplayUtils.dipToPx(8f);
        dividerParams.setMarginEnd(DisplayUtils.dipToPx(12f));
        final View divider = new View(context);
        // Alpha 0x24 is 36 of 255, roughly 14% opaque white.
        divider.setBackgroundColor(0x24FFFFFF); // subtle divider
        addView(divider, dividerParams);

        final TextView clearAllButton = new TextView(context);
        clearAllButton.setText(R.string.minimal_notification_clear_all);
        clearAllButton.setTextColor(0xB8FFFFFF);
        clearAllButton.setTextSize(12.5f);
        clearAllButton.setGravity(Gravity.CENTER);
        clearAllButton.setMinimumHeight(DisplayUtils.dipToPx(40f));

        TouchRouteHelper.setRouteAction(clearAllButton, new DispatchTask8(2, pushes));

        // Add button as the last item in the container
        final LinearLayout.LayoutParams buttonParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        buttonParams.setMarginEnd(DisplayUtils.dipToPx(12f));

        // Added last, so the button sits below the divider at the bottom of the card.
        addView(clearAllButton, buttonParams);
    }

    public final void updateScrollMode() {
        // Scrolling is active only while collapsed with hidden items: overflowCount 2 and not
        // expanded gives OVER_SCROLL_IF_CONTENT_SCROLLS with nested scrolling on, while expanded
        // or overflowCount of 0 or less gives OVER_SCROLL_NEVER with nested scrolling off.
        final boolean active = !expanded && overflowCount > 0;

        final int overScroll = active
                ? View.OVER_SCROLL_IF_CONTENT_SCROLLS
                : View.OVER_SCROLL_NEVER;

        recyclerView.setOverScrollMode(overScroll);
        recyclerView.setNestedScrollingEnabled(active);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        final View anchor = anchorView;
        // A new adjuster is made on every attach and reaches this view through an
        // InsetsListenerAdapter of kind 3.
        final ImeInsetsAdjuster helper = new ImeInsetsAdjuster(this, anchor);

        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListenerAdapter(3, helper));

        if (anchor != null) {
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(anchor, helper);
            // The anchor may be null; when present it gets the adjuster as its own listener, and
            // requestApplyInsets dispatches insets again so the adjuster receives current values.
            androidx.core.view.ViewCompat.requestApplyInsets(anchor);
        }

        swipeHelper = helper;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        final ImeInsetsAdjuster helper = swipeHelper;
        if (helper != null) {
            // Undo the shift applied to the view and release the helper.
            final View shifted = helper.scrollContainer;
            // Restores the translation saved in originalTranslationY before dropping the reference
            // to the shifted view.
            if (shifted != null) {
                shifted.setTranslationY(helper.originalTranslationY);
                helper.scrollContainer = null;
            }
            helper.translationOffset = 0;
            // Removes the listeners set on attach, from the helper's host and from its anchor if
            // it has one.
            androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(helper.host, null);
            final View anchor = helper.anchorView;
            if (anchor != null)
                androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(anchor, null);
            helper.imeHeight = 0;
            swipeHelper = null;
        }

        if (expanded) {
            // expanded is cleared before updateOverflowVisibility and updateScrollMode run,
            // because both read it.
            expanded = false;
            updateOverflowVisibility();
            recyclerView.showAll = false;
            // Layout is requested again after showAll changes, so the list is measured anew in its
            // collapsed form.
            recyclerView.requestLayout();
            updateScrollMode();
            recyclerView.scrollToItem(0);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(final int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Any value other than VISIBLE, such as INVISIBLE or GONE, collapses an expanded card with
        // the same steps used on detach.
        if (visibility != VISIBLE && expanded) {
            expanded = false;
            updateOverflowVisibility();
            recyclerView.showAll = false;
            recyclerView.requestLayout();
            updateScrollMode();
            recyclerView.scrollToItem(0);
        }
    }

    public final void updateOverflowVisibility() {
        final boolean show = overflowCount > 0 && !expanded;
        // GONE rather than INVISIBLE, so the hidden label takes no space in the card.
        overflowCountView.setVisibility(show ? VISIBLE : GONE);
    }
}
