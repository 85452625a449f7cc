/*
 * Shows the app catalog as a vertical grid inside a FrameLayout, with a message view for an empty
 * catalog. When fast scrolling is requested, it adds a side index bar, a bubble and an
 * accessibility anchor over the bar. setList swaps in a catalog and rebuilds the section data,
 * then restores the side bar's thumb and the scroll position it captured before the swap.
 * onMeasure derives the column count from the font-scaled width and sets a large bottom padding;
 * onLayout then sizes and places the side bar. With fast scrolling off, the bubble, side bar,
 * scroller, touch handler and anchor stay null, but hideBubbleTask does not.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppListView extends FrameLayout {
    public static final Object FOOTER_TOKEN = new Object();
    public static final Object HEADER_TOKEN = new Object();

    public final CompositeAdapter adapter;
    public int backgroundColor;
    // Row label colour; StartView sets it from its palette and rebinds the rows.
    public int textColor = -1;
    /**
     * Copied from catalog.sectionCount on each setList.
     */
    public int sectionCount;
    public final DeskView listener;
    public final GridLayoutManager layoutManager;
    public final TextView bubbleView;
    public final Runnable hideBubbleTask;
    public boolean fastScrollEnabled;
    public final TrackThumbView sideBar;
    public final GridWrapper fastScroller;
    public final SwipeTouchHandler touchHelper;
    public final NoPressRecyclerView recycler;
    public final TextView emptyView;
    /**
     * 48dp with fast scrolling, else 0. It is reserved as right padding on the recycler and
     * subtracted from the width in the column math.
     */
    public final int rightPadding;
    /**
     * Together with sidePadding, this is subtracted from the view height to get the recycler's
     * bottom padding in onMeasure.
     */
    public final int headerHeight;
    public final Rect tmpRect;
    /**
     * Rebuilt by setList: primary holds a copy of catalog.groups, which getSectionTitles returns,
     * and the second list holds each item's section in list order.
     */
    public TaggedHolder2 sectionMap;
    /**
     * Items currently shown, cast to DeskApp. findTopVisibleSection and setList treat an adapter
     * position and an index in this list as the same.
     */
    public List sections;
    public final int sidePadding;
    public final int edgeSpacing;
    /**
     * Only set when fast scrolling is on; otherwise null.
     */
    public View accessibilityAnchor;

    public AppListView(Context context, DeskView listener, boolean enableFastScroll) {
        super(context);
        this.adapter = new CompositeAdapter(this, 2);
        this.tmpRect = new Rect();
        // Starts empty so getSectionTitles and setList work before the first catalog arrives.
        this.sectionMap = new TaggedHolder2(Collections.EMPTY_LIST, Collections.EMPTY_LIST);
        List<Object> emptyList = Collections.EMPTY_LIST;
        this.sections = emptyList;
        this.backgroundColor = -15194572;
        this.listener = listener;
        this.rightPadding = enableFastScroll ? UiUtils.dpToPx(context, 48.0F) : 0;
        this.headerHeight = UiUtils.dpToPx(context, 54.0F);
        this.sidePadding = UiUtils.dpToPx(context, 4.0F);
        this.edgeSpacing = UiUtils.dpToPx(context, 6.0F);
        NoPressRecyclerView recyclerView = new NoPressRecyclerView(context);
        this.recycler = recyclerView;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this.adapter);
        // With clipping off, rows draw into the padding area, so content stays visible while
        // scrolling through the large bottom padding.
        recyclerView.setClipToPadding(false);
        // No item animator, so notifyDataChanged rebinds rows without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setVerticalScrollBarEnabled(false);
        // Keeps rows out of the right strip where the side bar sits; the bottom padding is set
        // later in onMeasure.
        recyclerView.setPadding(0, 0, this.rightPadding, 0);
        recyclerView.addItemDecoration(new AppListDecoration(this, 0), -1);
        addView(recyclerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView emptyText = new TextView(context);
        // The message stays GONE until setList finds no items.
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0F);
        UiUtils.applyFontWeight(emptyText, 700);
        emptyText.setMinHeight(UiUtils.dpToPx(context, 180.0F));
        emptyText.setVisibility(View.GONE);
        this.emptyView = emptyText;
        // Full width, wrapped height, pinned to the top.
        addView(emptyText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (enableFastScroll) {
            TextView bubble = new TextView(context);
            this.bubbleView = bubble;
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
            UiUtils.applyFontWeight(bubble, 850);
            bubble.setTextColor(-1);
            bubble.setGravity(Gravity.CENTER);
            bubble.setMinWidth(UiUtils.dpToPx(context, 42.0F));
            bubble.setMinHeight(UiUtils.dpToPx(context, 42.0F));
            bubble.setPadding(UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 5.0F), UiUtils.dpToPx(context, 10.0F), UiUtils.dpToPx(context, 5.0F));
            bubble.setBackground(UiUtils.createRoundedDrawable(10.0F, -16094856, context));
            bubble.setElevation(UiUtils.dpToPx(context, 6.0F));
            bubble.setVisibility(View.GONE);
            bubble.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
            // 8388661 equals Gravity.TOP | Gravity.END, so the bubble sits at the top right, 42dp
            // in from the edge.
            FrameLayout.LayoutParams bubbleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, 8388661);
            bubbleParams.rightMargin = UiUtils.dpToPx(context, 42.0F);
            addView(bubble, bubbleParams);
            this.hideBubbleTask = new RunnableTask3(3, this);
            MultiHolder2 miniHolder = new MultiHolder2(19, this);
            TrackThumbView sideBar = new TrackThumbView(recyclerView, this.rightPadding, UiUtils.dpToPx(context, 10.0F));
            this.sideBar = sideBar;
            sideBar.setContentDescription(context.getString(R.string.desk_all_index));
            sideBar.setDataSource(miniHolder);
            sideBar.sliderPosition = 2;
            sideBar.setTouchSink(new TransportHost(17, this));
            sideBar.setAlphabetChosenListener(new DelegatingHandler(22, this));

            GridWrapper controller = new GridWrapper(sideBar);
            GuidePosition guidePosition = new GuidePosition();
            guidePosition.position = 1;
            guidePosition.length = 2;
            controller.owner = guidePosition;
            this.fastScroller = controller;
            this.touchHelper = new SwipeTouchHandler(sideBar, new ManagerImpl(this, miniHolder), this.rightPadding);
            recyclerView.addItemDecoration(new AppListDecoration(this, 1), -1);
            recyclerView.addOnItemTouchListener(new SwipeTouchListener(0, this));
            recyclerView.addOnScrollListener(new RecyclerListener(2, this));
            // The slider is drawn in the recycler's overlay, above the rows, without being a child
            // the adapter manages.
            recyclerView.getOverlay().add(sideBar.getSliderView());
            View anchorView = new View(getContext());
            this.accessibilityAnchor = anchorView;
            anchorView.setContentDescription(getContext().getString(R.string.desk_all_index));
            this.accessibilityAnchor.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            this.accessibilityAnchor.setFocusable(true);
            // Covers the right strip. layoutSideBar later moves it onto the side
            // bar's exact bounds.
            addView(this.accessibilityAnchor, new FrameLayout.LayoutParams(this.rightPadding, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.END));
            this.accessibilityAnchor.setAccessibilityDelegate(new AccessibilityHelper(0, this));
        } else {
            this.bubbleView = null;
            this.sideBar = null;
            this.fastScroller = null;
            this.touchHelper = null;
            // A task still exists when fast scrolling is off, so onDetachedFromWindow can pass it
            // to removeCallbacks unconditionally.
            this.hideBubbleTask = new LaunchTask(5);
        }
    }

    /** How far the list can scroll down, in pixels. */
    public final int getMaxScroll() {
        // Range minus visible extent, clamped at 0 when the content is shorter than the view; e.g.
        // range 2000, extent 800 gives 1200.
        return Math.max(0, recycler.computeVerticalScrollRange() - recycler.computeVerticalScrollExtent());
    }

    /** How far the list is scrolled down, in pixels. */
    public final int getScrollPosition() {
        return recycler.computeVerticalScrollOffset();
    }

    /**
     * Scans the attached rows for the lowest adapter position that is at least partly on screen.
     * It returns that item's key with the row's top, which is negative if the row is partly
     * scrolled off. It returns null when no row qualifies or the position lies beyond sections.
     */
    public final ScrollAnchor findTopVisibleSection() {
        ScrollAnchor anchor = null;
        int i = -1;
        View view = null;
        int i2 = 0;
        while (true) {
            RecyclerView recyclerView = this.recycler;
            if (i2 >= recyclerView.getChildCount()) {
                break;
            }
            View child = recyclerView.getChildAt(i2);
            int position = recyclerView.getChildAdapterPosition(child);
            // Position -1 means the row has no adapter position. bottom > 0 and top < height keep
            // only rows overlapping the visible area.
            if (position != -1 && child.getBottom() > 0 && child.getTop() < recyclerView.getHeight() && (i == -1 || position < i)) {
                view = child;
                i = position;
            }
            i2++;
        }
        if (view != null && i < this.sections.size()) {
            anchor = new ScrollAnchor(((DeskApp) this.sections.get(i)).key, view.getTop());
        }
        return anchor;
    }

    /**
     * Linear search returning the first item whose key matches, or -1 when none does.
     */
    public final int indexOfSection(String key) {
        for (int i = 0; i < this.sections.size(); i++) {
            if (((DeskApp) this.sections.get(i)).key.equals(key)) {
                return i;
            }
        }
        return -1;
    }

    public final void layoutSideBar(RecyclerView recyclerView) {
        if (this.fastScroller != null && this.sideBar != null) {
            // The rail is the recycler height minus 16dp, clamped to 96..350dp; e.g. 600dp gives
            // 350, 200dp gives 184 and 100dp gives 96.
            this.sideBar.setRailHeight(UiUtils.dpToPx(getContext(), Math.max(96.0F, Math.min(350.0F, Math.min(350.0F, UiUtils.pxToDp(getContext(), recyclerView.getHeight()) - 16.0F)))));
            this.fastScroller.layoutChild(recyclerView.getWidth(), recyclerView.getHeight(), 0);
            if (this.accessibilityAnchor != null) {
                View rv = this.recycler;
                // Side bar bounds are relative to the recycler, so the recycler's offset is added
                // to place the anchor in this view's coordinates.
                this.accessibilityAnchor.layout(rv.getLeft() + this.sideBar.getLeft(), rv.getTop() + this.sideBar.getTop(), rv.getLeft() + this.sideBar.getRight(), rv.getTop() + this.sideBar.getBottom());
            }
        }
    }

    @Override
    public final boolean canScrollVertically(int position) {
        return this.recycler.canScrollVertically(position);
    }

    public final List getSectionTitles() {
        if (this.sections.isEmpty()) {
            // Returns no titles while the list is empty, even if the last catalog had groups.
            return Collections.EMPTY_LIST;
        }
        return (List) this.sectionMap.primary;
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        // Drops any pending hide and hides the bubble now, so nothing runs after detach and the
        // bubble is not left visible.
        removeCallbacks(this.hideBubbleTask);
        if (this.bubbleView != null) {
            this.bubbleView.setVisibility(View.GONE);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the children are laid out, so the recycler's width and height are current.
        layoutSideBar(this.recycler);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        int width = Math.max(0, size - this.rightPadding);
        float density = getResources().getDisplayMetrics().density;
        float fontScale = getResources().getConfiguration().fontScale;
        // One column per 148 font-scaled dp of available width.
        int span = 1;
        if (!(density <= 0.0F) && !(fontScale <= 0.0F)) {
            // Columns are the floor of the available width in dp divided by 148 times the font
            // scale. For example, 1080px at density 3 with 144px reserved gives 312dp; at font
            // scale 1, 312/148 gives 2 columns, and at 1.3 it gives 1. A zero or negative density
            // or font scale leaves 1 column.
            span = Math.max(1, (int) Math.floor((double) ((width / density) / (fontScale * 148.0F))));
        }
        if (span != this.layoutManager.getSpanCount()) {
            this.layoutManager.setSpanCount(span);
            // Item decorations are recomputed only when the column count actually changes.
            this.recycler.invalidateItemDecorations();
        }
        // Bottom padding is nearly the full height, so even the last rows can be scrolled up to
        // within headerHeight plus sidePadding of the top.
        int max = Math.max(0, size2 - (this.headerHeight + this.sidePadding));
        // Padding is only reset when the value changes, since setPadding requests another layout.
        if (max != this.recycler.getPaddingBottom()) {
            this.recycler.setPadding(0, 0, this.rightPadding, max);
        }
        // Measured last, so the recycler measures with the new column count and padding.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** The items changed in place (their launch counts, MultiDispatcher's default): the rows bind again. */
    public void update(List items, Object extra) {
        // Both arguments are ignored.
        this.adapter.notifyDataChanged();
    }

    /** The shown list changed: the rows bind again. */
    public void refresh() {
        this.adapter.notifyDataChanged();
    }

    public void setList(AppCatalog catalog) {
        // The anchor and thumb label are read before the data swap; afterwards the positions would
        // point into the new list.
        ScrollAnchor anchor = findTopVisibleSection();
        String str = this.sideBar == null ? null : this.sideBar.getThumbLabel();
        this.sections = catalog.apps;
        this.sectionCount = catalog.sectionCount;
        ArrayList arrayList = new ArrayList(this.sections.size());
        for (DeskApp info : (List<DeskApp>) this.sections) {
            arrayList.add(info.section);
        }
        this.sectionMap = new TaggedHolder2(new ArrayList(catalog.groups), arrayList);
        this.adapter.notifyDataChanged();
        // A placeholder catalog shows the failure message instead of the empty one.
        int j = catalog.placeholder ? R.string.desk_all_failed : R.string.desk_all_empty;
        boolean isEmpty = this.sections.isEmpty();
        String arg = isEmpty ? getContext().getString(j) : "";
        this.emptyView.setText(arg);
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (this.sideBar != null) {
            this.sideBar.setEnabled(!this.sections.isEmpty());
            int i = -1;
            // Index of the previously anchored item in the new list, or -1 if it has no anchor or
            // its key has gone.
            int indexOfSection = (anchor == null || anchor.key == null) ? -1 : indexOfSection(anchor.key);
            int indexOf = getSectionTitles().indexOf(str);
            // The thumb keeps its old label if that title still exists. Otherwise it moves to the
            // section of the anchored item, or of item 0 when that index is -1, falling back to 0
            // if the section is missing. It is -1 only for an empty list.
            if (indexOf >= 0) {
                i = indexOf;
            } else if (!this.sections.isEmpty()) {
                i = Math.max(0, getSectionTitles().indexOf(((DeskApp) this.sections.get(Math.max(0, indexOfSection))).section));
            }
            this.sideBar.setThumb(i);
            this.sideBar.updateOffset(this.sideBar.getHeight());
            this.sideBar.invalidate();
        }
        if (anchor != null && anchor.key != null) {
            int index = indexOfSection(anchor.key);
            // Scrolls back to the same item at its previous top offset; if the key is gone, it
            // goes to position 0 with no offset.
            this.layoutManager.scrollToPositionWithOffset(Math.max(0, index), index >= 0 ? anchor.top : 0);
        }
    }
}
