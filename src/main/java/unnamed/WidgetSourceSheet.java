/*
 * A bottom sheet showing a list of widget sources, with a details panel that can cover it; mode 0
 * means only the list is shown and mode 1 means the details panel is up. bindTouchHelper inflates
 * the layout and fills binding, and layoutSheet then sizes both panels to 85% of the host height,
 * installs the grid, shows a loading overlay, starts background loading and slides the list in.
 * intercept decides whether the sheet claims a gesture, acceptsTouch drags the details panel
 * downward in mode 1, and on release either hides it or slides it back. onOpen snapshots the
 * draggable launcher items and pauses selection, and onRelease merges, refreshes and commits them.
 * binding is dereferenced by nearly every method, so bindTouchHelper must succeed before any of
 * them run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.lanravik.launcher.R;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class WidgetSourceSheet extends ComponentBase2 implements TouchInterceptor, View.OnClickListener, WindowEventListener {
    /**
     * Null until bindTouchHelper finds every required view.
     */
    public ViewBindingHolder binding;
    /**
     * Set on ACTION_DOWN when the touch lands on the close button, the add button or the preview
     * list; while it is true, intercept in mode 1 lets the child keep the gesture.
     */
    public boolean touchingChild;
    /**
     * acceptsTouch drags the details panel only in mode 1; bindTouchHelper and hideSheet reset it
     * to 0.
     */
    public int mode;
    public static final int DEFAULT_STATE = 0;
    public final Rect hitRect = new Rect();
    /**
     * Y of the last ACTION_DOWN in mode 0, used by intercept to measure a pull-down against the
     * touch slop.
     */
    public float touchDownY;
    /**
     * Y of the ACTION_DOWN in acceptsTouch; every drag offset is measured from it.
     */
    public float dragStartY;
    /**
     * Draggable items snapshotted by collectItems, refreshed by onRelease and then cleared.
     */
    public final ArrayList selectedItems = new ArrayList();
    public WidgetCatalog sheetState;
    public LauncherThemeFactory animationHelper;
    /**
     * 85% of the attached view's height, set in layoutSheet; acceptsTouch divides the drag
     * distance by it.
     */
    public int sheetHeight;
    /**
     * Created lazily on the first ACTION_DOWN in acceptsTouch and reset on every later one.
     */
    public PopupPositionCalculator velocityTracker;
    /**
     * Set true by bindTouchHelper and onRelease; intercept claims a mode-0 pull-down only while
     * this is false.
     */
    public boolean dataReady;
    public GridLayoutManager gridLayoutManager;
    /**
     * While true, acceptsTouch refuses every event and intercept in mode 1 never claims a gesture.
     */
    public boolean locked;
    /**
     * Built once and reused; layoutSheet re-adds it only when it has no parent.
     */
    public FrameLayout loadingOverlay;
    public SearchIndicatorView previewHelper;
    public int scrollState;
    public String stateName;
    public ScrollSnapHelper widgetHost;
    /**
     * Keeps collectItems from snapshotting twice before onRelease clears it.
     */
    public boolean dataCollected;

    public WidgetSourceSheet(WindowHost host, int i) {
        super(host, i);
    }

    @Override
    public final boolean acceptsTouch(MotionEvent motionEvent) {
        // i first serves as the upper clamp bound 1, then as the hide flag on release (1 hides, 0
        // slides back).
        int i = 1;
        if (this.mode == 1 && !this.locked) {
            // Low 8 bits of the action: 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE.
            int action = motionEvent.getAction() & 255;
            // ACTION_DOWN is skipped here because the tracker is reset first and the event added
            // afterwards.
            if (action != 0) {
                this.velocityTracker.addMovement(motionEvent);
            }
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        // Any other action, such as a cancel or pointer event, is consumed without
                        // moving the panel.
                        return true;
                    }
                    float f = this.sheetHeight;
                    // Drag as a fraction of the sheet, e.g. sheetHeight 1000 and a move from
                    // dragStartY 200 to 500 gives 0.3, so the panel shifts down 300 px; an upward
                    // drag clamps to 0 and the panel never rises above its resting position.
                    float y = (motionEvent.getY() - this.dragStartY) / f;
                    float clamp = MathUtils.clamp(y, 0.0f, i);
                    ((LinearLayout) this.binding.widgetDetailsContainer).setTranslationY(clamp * f);
                    return true;
                }
                this.velocityTracker.computeVelocity();
                float yVelocity = this.velocityTracker.getYVelocity(-1);
                float y2 = (motionEvent.getY() - this.dragStartY) / this.sheetHeight;
                float clamp2 = MathUtils.clamp(y2, 0.0f, i);
                // A downward fling, or a slow drag past 0.618 of the height, hides the details
                if (yVelocity != 0.0f ? yVelocity <= 0.0f : clamp2 <= 0.618f) {
                    i = 0;
                }
                if (i != 0) {
                    hideSheet();
                } else {
                    ((LauncherThemeFactory) this.animationHelper).getClass();
                    LinearLayout linearLayout = (LinearLayout) this.binding.widgetDetailsContainer;
                    LauncherThemeFactory.slideInView(linearLayout, 0, null);
                }
                this.velocityTracker.recycle();
                return true;
            }
            // The tracker is built on first use with the host context and the value 8.
            if (this.velocityTracker == null) {
                this.velocityTracker = new PopupPositionCalculator((Context) this.stateHolder, 8);
            }
            this.velocityTracker.reset();
            this.velocityTracker.addMovement(motionEvent);
            this.dragStartY = motionEvent.getY();
            return true;
        }
        return false;
    }

    @Override
    public final void onItemChanged(OverlayEvent update) {
        // Type 0 dismisses the whole sheet, type 1 fades the first visible preview, and every
        // other type is ignored.
        int i = update.type;
        if (i != 0) {
            if (i != 1) {
                return;
            }
            RecyclerView recyclerView = (RecyclerView) this.binding.widgetPreviewList;
            View preview = null;
            BoundedLinkedMap recentPreviews = WidgetUtils.CACHE;
            LayoutManager layoutManager2 = recyclerView.getLayoutManager();
            if (layoutManager2 != null) {
                int position = -1;
                if (layoutManager2 instanceof LinearLayoutManager) {
                    position = ((LinearLayoutManager) layoutManager2).findFirstVisibleItemPosition();
                } else if (layoutManager2 instanceof GridLayoutManager) {
                    position = ((GridLayoutManager) layoutManager2).findFirstVisibleItemPosition();
                }
                // position stays -1 when nothing is visible or the layout manager is neither
                // linear nor grid, leaving preview null and skipping the fade.
                if (position != -1) {
                    View child = layoutManager2.findViewByPosition(position);
                    preview = child != null ? child : null;
                }
            }
            if (preview != null) {
                // Fades the widget_preview child of the first visible row to the payload's float
                // value with duration 400.
                FadeAnimations.postFadeTo(preview.findViewById(R.id.widget_preview), ((FloatHolder) update.payload).value, 400);
                return;
            }
            return;
        }
        dismissSheet(null);
    }

    @Override
    public final void bindTouchHelper(int i, ContextTask parent) {
        // Marking data ready stops intercept from claiming pull-down drags in mode 0 until this
        // flag is cleared.
        this.dataReady = true;
        WindowContainerView scrollView = this.attachedView;
        scrollView.getClass();
        scrollView.setScrollOrientation(1);
        this.mode = 0;
        // A fresh catalog starts empty and not loaded.
        WidgetCatalog loader = new WidgetCatalog((Context) this.stateHolder);
        this.sheetState = loader;
        this.animationHelper = new LauncherThemeFactory(28);
        new PlaceholderFrameLayout((Context) this.stateHolder);
        LayoutInflater from = LayoutInflater.from((Context) this.stateHolder);
        // A null parent only reports "parent"; binding stays as it was.
        if (parent != null) {
            from.inflate(R.layout.library_srouce_window_layout, parent);
            // i2 always holds the id currently being looked up, so when a lookup fails the error
            // names that exact missing id.
            int i2 = R.id.add_widget_button;
            MaterialButton materialButton = (MaterialButton) ThemeUtils2.findViewInChildren(parent, R.id.add_widget_button);
            if (materialButton != null) {
                i2 = R.id.close;
                ImageView imageView = (ImageView) ThemeUtils2.findViewInChildren(parent, R.id.close);
                if (imageView != null) {
                    i2 = R.id.detail_cover;
                    View findChildById = ThemeUtils2.findViewInChildren(parent, R.id.detail_cover);
                    if (findChildById != null) {
                        i2 = R.id.icon;
                        ImageView imageView2 = (ImageView) ThemeUtils2.findViewInChildren(parent, R.id.icon);
                        if (imageView2 != null) {
                            i2 = R.id.indicator_host;
                            FrameLayout frameLayout = (FrameLayout) ThemeUtils2.findViewInChildren(parent, R.id.indicator_host);
                            if (frameLayout != null) {
                                i2 = R.id.label;
                                TextView textView = (TextView) ThemeUtils2.findViewInChildren(parent, R.id.label);
                                if (textView != null) {
                                    i2 = R.id.widget_app_list;
                                    RecyclerView recyclerView = (RecyclerView) ThemeUtils2.findViewInChildren(parent, R.id.widget_app_list);
                                    if (recyclerView != null) {
                                        i2 = R.id.widget_details_container;
                                        LinearLayout linearLayout = (LinearLayout) ThemeUtils2.findViewInChildren(parent, R.id.widget_details_container);
                                        if (linearLayout != null) {
                                            i2 = R.id.widget_list_container;
                                            LinearLayout linearLayout2 = (LinearLayout) ThemeUtils2.findViewInChildren(parent, R.id.widget_list_container);
                                            if (linearLayout2 != null) {
                                                i2 = R.id.widget_preview_list;
                                                RecyclerView recyclerView2 = (RecyclerView) ThemeUtils2.findViewInChildren(parent, R.id.widget_preview_list);
                                                if (recyclerView2 != null) {
                                                    i2 = R.id.widget_source_empty_state;
                                                    TextView textView2 = (TextView) ThemeUtils2.findViewInChildren(parent, R.id.widget_source_empty_state);
                                                    if (textView2 != null) {
                                                        // Reached only when all eleven lookups succeed; any
                                                        // miss falls through to the report below without
                                                        // touching binding.
                                                        ViewBindingHolder views = new ViewBindingHolder(0);
                                                        views.root = parent;
                                                        views.addWidgetButton = materialButton;
                                                        views.closeButton = imageView;
                                                        views.detailCover = findChildById;
                                                        views.icon = imageView2;
                                                        views.indicatorHost = frameLayout;
                                                        views.label = textView;
                                                        views.widgetAppList = recyclerView;
                                                        views.widgetDetailsContainer = linearLayout;
                                                        views.widgetListContainer = linearLayout2;
                                                        views.widgetPreviewList = recyclerView2;
                                                        views.emptyState = textView2;
                                                        this.binding = views;
                                                        // Clicks from the root, the cover, the details
                                                        // container and the close button all reach onClick,
                                                        // which ignores the details container so taps inside
                                                        // it do not close anything.
                                                        ViewUtils.setOnClickListeners(this, parent, findChildById, linearLayout, imageView);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ErrorReporter.report("Missing required view with ID: ".concat(parent.getResources().getResourceName(i2)));
            return;
        }
        ErrorReporter.report("parent");
    }

    @Override
    public final Boolean intercept(MotionEvent motionEvent) {
        boolean z;
        boolean z2 = true;
        // Mode 0 claims only an ACTION_MOVE that goes down by more than the touch slop while the
        // app list is at its top and data is not ready, e.g. slop 16 with a down at y 100 claims a
        // move to y 120 (20 > 16) but not one to y 110.
        if (this.mode == 0) {
            int actionMasked = motionEvent.getActionMasked();
            if (actionMasked != 0) {
                z = actionMasked == 2 && !this.dataReady && isScrolledToTop() && motionEvent.getY() - this.touchDownY > ((float) ViewConfiguration.get((Context) this.stateHolder).getScaledTouchSlop());
            } else {
                this.touchDownY = motionEvent.getY();
                z = false;
            }
            return Boolean.valueOf(z);
        }
        int actionMasked = motionEvent.getActionMasked();
        // In mode 1 the down event decides whether the gesture belongs to one of the three child
        // controls.
        if (actionMasked == 0) {
            this.touchingChild = isTouchInside((ImageView) this.binding.closeButton, motionEvent) || isTouchInside((MaterialButton) this.binding.addWidgetButton, motionEvent) || isTouchInside((RecyclerView) this.binding.widgetPreviewList, motionEvent);
        } else if (actionMasked == 1 || actionMasked == 3) {
            boolean z3 = this.touchingChild;
            this.touchingChild = false;
            return Boolean.valueOf(!z3 && !this.locked);
        }
        // For move and other events, the sheet claims the gesture unless a child was touched or
        // the sheet is locked.
        if (!this.touchingChild) {
            z2 = !this.locked;
        } else {
            z2 = false;
        }
        return Boolean.valueOf(z2);
    }

    @Override
    public final boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public final int getContentType() {
        return 6;
    }

    public final boolean isTouchInside(View view, MotionEvent motionEvent) {
        // Visibility 0 is View.VISIBLE; the global visible rect and the raw event coordinates are
        // both in screen space, so they compare directly. hitRect is shared scratch space
        // overwritten on every call.
        return view.getVisibility() == 0 && view.isShown() && view.getGlobalVisibleRect(this.hitRect) && this.hitRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY());
    }

    public final void hideSheet() {
        // Fades the cover from the common_cover color to 0 over 300 ms.
        AnimationHelper.animateColor((View) this.binding.detailCover, ((Context) this.stateHolder).getColor(R.color.common_cover), 0, 300, new AnimationHook(4, this)).start();
        LauncherThemeFactory billing = this.animationHelper;
        ViewBindingHolder views = this.binding;
        View view2 = (LinearLayout) views.widgetListContainer;
        View view3 = (LinearLayout) views.widgetDetailsContainer;
        billing.getClass();
        // Restores the list container's scale and offset over 300 ms while the details panel
        // slides down by its own height over 500 ms.
        view2.animate().scaleX(1.0f).scaleY(1.0f).translationY(0.0f).setDuration(300L).start();
        view3.animate().translationY(view3.getHeight()).setDuration(500L).setListener(new AnimationEndCallback(view3, 3))
                .setInterpolator(InterpolatorCache.getPathInterpolator(2.0f)).start();
        // mode switches to 0 at once, before the animations finish, so touch handling treats the
        // details as gone immediately.
        this.mode = 0;
    }

    public final void dismissSheet(DispatchTask7 onDone) {
        // Details are hidden first, so both panels animate out together.
        if (this.mode == 1) {
            hideSheet();
        }
        LauncherThemeFactory billing = this.animationHelper;
        LinearLayout linearLayout = (LinearLayout) this.binding.widgetListContainer;
        int i = this.sheetHeight;
        DispatchTask7 dispatchTask7 = new DispatchTask7(9, this, onDone);
        billing.getClass();
        // The list container is slid to sheetHeight, and the DispatchTask7 carries onDone along;
        // the attached view's progress is animated from 1 to 0 at the same time.
        LauncherThemeFactory.slideInView(linearLayout, i, dispatchTask7);
        this.attachedView.animateProgress(1.0f, 0.0f, null);
    }

    public final void collectItems() {
        BaseActivity activity = (BaseLauncherActivity) (WindowHost) this.contextHolder;
        ModuleState selection = (ModuleState) activity.launcher.dataManager.stateHolder.selection;
        // Runs only once per open (until onRelease clears dataCollected) and only while selection
        // is active.
        if (!this.dataCollected && selection.active) {
            // Selection is paused and its pending list emptied, so items queued while the sheet is
            // open can be told apart and merged in onRelease.
            selection.paused = true;
            ((ArrayList) selection.pendingItems).clear();
            ArrayList arrayList = this.selectedItems;
            arrayList.clear();
            // Only non-null items that report isDraggable are kept in the snapshot.
            for (DraggableItem draggableItem : (List<DraggableItem>) activity.launcher.model.getLauncherItemFactory().getItems()) {
                if (draggableItem != null && draggableItem.isDraggable()) {
                    arrayList.add(draggableItem);
                }
            }
            this.dataCollected = true;
        }
    }

    @Override
    public final boolean isScrolledToTop() {
        // True only when the app list's vertical scroll offset is exactly 0, which intercept
        // requires before claiming a pull-down.
        return ((RecyclerView) this.binding.widgetAppList).computeVerticalScrollOffset() == 0;
    }

    @Override
    public final void attachPresenter(WindowContainerView containerView) {
        this.attachedView = containerView;
        containerView.setScrollOrientation(1);
    }

    @Override
    public final boolean isSwipeable() {
        return false;
    }

    @Override
    public final void onHide() {
        // The hide work is posted to the main thread rather than run inline.
        ThreadUtils.runOnMainThread(new AnimationRunnable(this, 0));
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (view == ((LinearLayout) this.binding.widgetDetailsContainer)) {
            return;
        }
        // Outside the details panel, a click in mode 0 closes the whole sheet, while in mode 1 it
        // only hides the details.
        if (this.mode == 0) {
            dismissSheet(null);
        } else {
            hideSheet();
        }
    }

    @Override
    public final void setColor(int i) {
        WindowContainerView launcherView = this.attachedView;
        // Calls before attachPresenter are ignored.
        if (launcherView == null) {
            return;
        }
        launcherView.setBackgroundColor(i);
    }

    @Override
    public final void onOpen(OverlayEvent update) {
        // Items are collected before the open animation so that selection is already paused while
        // it plays.
        collectItems();
        AnimationRunnable openTask = new AnimationRunnable(this, 1);
        // A height of 0 means the view has not been laid out, so the open task waits for the next
        // pre-draw, when layoutSheet-style sizing sees real dimensions.
        if (((View) this.attachedView).getHeight() == 0) {
            WindowContainerView view = this.attachedView;
            view.getClass();
            ViewUtils.addPreDrawListener(view, openTask, false);
            return;
        }
        openTask.run();
    }

    @Override
    public final void layoutSheet() {
        // e.g. a 2000 px host gives sheetHeight 1700, and the top margins below become 300 so both
        // panels sit flush with the bottom.
        this.sheetHeight = (int) (((View) this.attachedView).getHeight() * 0.85f);
        WindowContainerView pagedScrollView = this.attachedView;
        pagedScrollView.getClass();
        pagedScrollView.setBoundEdge(3, ((View) this.attachedView).getHeight());
        View linearLayout = (LinearLayout) this.binding.widgetListContainer;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.height = this.sheetHeight;
        layoutParams.topMargin = ((View) this.attachedView).getHeight() - layoutParams.height;
        linearLayout.setLayoutParams(layoutParams);
        View linearLayout2 = (LinearLayout) this.binding.widgetDetailsContainer;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) linearLayout2.getLayoutParams();
        layoutParams2.height = this.sheetHeight;
        layoutParams2.topMargin = ((View) this.attachedView).getHeight() - layoutParams2.height;
        linearLayout2.setLayoutParams(layoutParams2);
        final Context context = (Context) this.stateHolder;
        // A single-span grid, so every row fills the full width.
        this.gridLayoutManager = new GridLayoutManager(context, 1);
        this.gridLayoutManager.setSpanSizeLookup(new SpanLookup(1));
        ((RecyclerView) this.binding.widgetAppList).setLayoutManager(this.gridLayoutManager);
        WidgetListAdapter adapter = new WidgetListAdapter((WindowHost) this.contextHolder);
        ViewBindingHolder views = this.binding;
        // The overlay is placed in the app list's parent only when binding exists and that parent
        // is a ViewGroup; otherwise no overlay is shown.
        final ViewGroup viewGroup = views != null ? ((RecyclerView) views.widgetAppList).getParent() instanceof ViewGroup ? (ViewGroup) ((RecyclerView) views.widgetAppList).getParent() : null : null;
        if (viewGroup != null) {
            if (this.loadingOverlay == null) {
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setClickable(false);
                ProgressBar progressBar = new ProgressBar(context);
                progressBar.setIndeterminate(true);
                int dpToPxInt = LauncherUtils.dpToPxInt(30.0f);
                // A 30 dp indeterminate spinner centered (gravity 17 is Gravity.CENTER) in an
                // overlay that does not take clicks.
                frameLayout.addView(progressBar, new FrameLayout.LayoutParams(dpToPxInt, dpToPxInt, 17));
                this.loadingOverlay = frameLayout;
            }
            if (this.loadingOverlay.getParent() == null) {
                // -1 is MATCH_PARENT, so the overlay covers the whole parent; bringToFront keeps
                // it above the list.
                viewGroup.addView(this.loadingOverlay, new FrameLayout.LayoutParams(-1, -1));
            }
            this.loadingOverlay.setVisibility(0);
            this.loadingOverlay.bringToFront();
        }
        // The adapter is handed to a background task before it is attached to the list and before
        // its MultiTypeHelper is set.
        ThreadUtils.executeBackground(new DispatchTask7(11, this, adapter));
        ((RecyclerView) this.binding.widgetAppList).setAdapter(adapter);
        adapter.multiTypeHelper = new MultiTypeHelper(this, adapter, false, 25);
        LauncherThemeFactory billing = this.animationHelper;
        LinearLayout linearLayout3 = (LinearLayout) this.binding.widgetListContainer;
        billing.getClass();
        // Finally slides the list container to offset 0.
        LauncherThemeFactory.slideInView(linearLayout3, 0, null);
    }

    @Override
    public final void onRelease() {
        WindowHost host = (WindowHost) this.contextHolder;
        if (this.dataCollected) {
            this.dataCollected = false;
            ModuleState selection = (ModuleState) ((BaseLauncherActivity) host).launcher.dataManager.stateHolder.selection;
            ArrayList selected = this.selectedItems;
            // commitAll starts with the snapshot and gains each pending item added while selection
            // was paused, skipping duplicates by contains, so every item appears once.
            ArrayList commitAll = new ArrayList(selected);
            selection.getClass();
            ArrayList pendingItems = (ArrayList) selection.pendingItems;
            ArrayList pendingCopy = new ArrayList(pendingItems);
            // The pending list is copied, then emptied, before merging, so it ends up empty.
            pendingItems.clear();
            for (DraggableItem draggableItem : (ArrayList<DraggableItem>) pendingCopy) {
                if (draggableItem != null && !commitAll.contains(draggableItem)) {
                    commitAll.add(draggableItem);
                }
            }
            selection.paused = false;
            if (selection.active) {
                for (DraggableItem item : (ArrayList<DraggableItem>) commitAll) {
                    // Only items whose view is still attached to a parent are refreshed, and only
                    // while selection is active.
                    if (item != null && item.getView().getParent() != null) {
                        item.refresh();
                    }
                }
            }
            selected.clear();
        }
        BaseActivity launcherActivity = (BaseLauncherActivity) host;
        ((ModuleState) launcherActivity.launcher.dataManager.stateHolder.selection).flush();
        // The status becomes 9 when commit returns true and 10 otherwise.
        if (((IdSetHolder) launcherActivity.launcher.dataManager.stateHolder.idHolder).commit()) {
            launcherActivity.launcher.dataManager.stateHolder.status = 9;
        } else {
            launcherActivity.launcher.dataManager.stateHolder.status = 10;
        }
        this.dataReady = true;
    }
}
