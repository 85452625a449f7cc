/*
 * Shows a bottom sheet of widget sources with a detail panel that slides in over it. onLayoutReady
 * creates the binding, animator and data source and adds an empty page followed by the frame page
 * that holds the sheets. onLayoutReady2 later sizes both sheets, binds the source list and loads
 * its data off the main thread. A source click leads to showDetail, which fills and slides in the
 * detail panel. The shared state field switches clicks, touch interception and dragging between
 * the collapsed and expanded behaviour.
 */
package com.lanravik.adapter.ui.window.impl.widget;

import bindings.WidgetWindowBinding;

import com.lanravik.core.utils.ViewUtils;

import widgets.WidgetAdapter;
import widgets.WidgetDataSource;
import widgets.WidgetItem2;
import widgets.WidgetLayout;
import widgets.WidgetSourceItem;

import windowing.WindowData;

import host.HostActivity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.ui.window.WindowInfo;
import com.lanravik.adapter.ui.window.impl.base.FadeEffectWindow;
import com.lanravik.core.utils.Logger;
import com.lanravik.core.utils.MathUtils;
import com.lanravik.core.utils.ViewBinder;
import com.lanravik.ui.container.scroll.container.PagedLinearScrollView;
import com.lanravik.ui.container.scroll.container.helper.EmptyPage;
import com.lanravik.ui.container.scroll.container.page.FramePage;

import icons.AppIcon2;

import gestures.FlingTracker;

import animations.ViewAnimations;

import listeners.OnItemClickListener;

import slide.SlideAnimator;
import slide.SlideTarget;

import request.WindowRequest;

import task.BackgroundTask;
import task.TaskCallback;

import sync.ItemStateSync;

import locator.ServiceLocator;

import config.AppConfig;

import imageloading.IconLoader;


import res.R;

public class WidgetSourceWindow extends FadeEffectWindow implements SlideTarget, View.OnClickListener {
    private static final String TAG = "WidgetWindow";

    private static final int STATE_COLLAPSED = 0x00;
    private static final int STATE_EXPANDED = 0x01;

    /**
     * Carries a single float progress; writeToParcel and the Parcel constructor handle exactly
     * that one float, so any new field has to be added to both in the same order.
     */
    public static class SavedState implements Parcelable {
        public float progress;

        public SavedState(float progress) {
            this.progress = progress;
        }

        public SavedState(Parcel in) {
            this.progress = in.readFloat();
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(
                Parcel parcel,
                int flags
        ) {
            parcel.writeFloat(progress);
        }
    }

    /**
     * Page added to the scroll container; the inflated binding is attached to it, so every sheet
     * view lives inside this page.
     */
    public FramePage framePage;
    public GridLayoutManager layoutManager;
    public WidgetDataSource dataSource;
    public SlideAnimator animator;
    /**
     * Y of the last ACTION_DOWN in the expanded state, used by toProgress as the zero point of a
     * drag.
     */
    public float startY;
    /**
     * 85% of the window height, set in onLayoutReady2; it stays 0 until then, so sizing, slide
     * distances and drag progress all depend on that call having run.
     */
    public int sheetHeight;
    /**
     * Either STATE_COLLAPSED or STATE_EXPANDED; showDetail sets it to expanded and collapse sets
     * it back.
     */
    public int state;
    public WidgetWindowBinding binding;
    public boolean allowDetailOpr;
    public boolean opr;
    public FlingTracker gestureTracker;
    /**
     * The item most recently opened by showDetail, compared in the icon callback so a late result
     * for an earlier item is dropped.
     */
    private WidgetItem2 detailItem;

    public WidgetSourceWindow(
            HostActivity context,
            boolean value) {
        super(context, value);
    }

    @Override
    public int getWindowType() {
        // The same value 5 is passed to WindowInfo in the request that expand dispatches.
        return 5;
    }

    @Override
    public void handleEvent(WindowData event) {
        super.handleEvent(event);

        switch (event.type) {
            case 0 -> {
                expand();
            }

            // The event data is cast to SavedState, so type 1 events must carry one; its progress
            // becomes the scale target for the preview view of the snapped detail child, over 400
            // ms.
            case 1 -> {
                final View detail = ViewUtils.findSnappedChild(binding.detailList);
                if (detail != null) {
                    ViewAnimations.animateScale(
                            detail.findViewById(R.id.widget_preview),
                            ((SavedState) event.data).progress,
                            400,
                            0
                    );
                }
            }
        }
    }

    @Override
    public boolean isDismissible() {
        return true;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        // Starting with opr true means onInterceptTouchEvent does not intercept in the collapsed
        // state until setOpr clears it.
        opr = true;

        setScrollOrientation(1);

        // Created here rather than in the constructor; binding, animator and dataSource are all
        // used by onLayoutReady2 and onAttachedToWindow, which therefore must run after this
        // method.
        state = STATE_COLLAPSED;
        dataSource = new WidgetDataSource();
        animator = new SlideAnimator();
        framePage = new FramePage(getContext());
        binding = WidgetWindowBinding.inflate(
                LayoutInflater.from(getContext()),
                framePage
        );
        ViewBinder.bind(this,
                this,
                binding.cover,
                binding.detailPanel,
                binding.dismissArea
        );
        final EmptyPage firstPage = new EmptyPage(getContext());
        PagedLinearScrollView.PagedLayoutParams params = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        PagedLinearScrollView.PagedLayoutParams frame = new PagedLinearScrollView.PagedLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                1
        );
        // The empty page goes first and the frame page with the sheets second, each filling the
        // container.
        addPage(firstPage, params);
        addPage(framePage, frame);
        layoutPages();
    }

    public boolean isExpanded() {
        return state == STATE_EXPANDED;
    }

    /**
     * The cover is set to GONE only when its 300 ms fade to transparent ends, so it stays visible
     * during the fade; state becomes collapsed at once, not when the animations finish.
     */
    public final void collapse() {
        ViewAnimations.animateBackgroundColor(
                binding.cover,
                getContext().getColor(R.color.common_cover),
                0,
                300,
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        binding.cover.setVisibility(GONE);
                    }
                }
        );

        animator.hideDetail(binding.sourcePanel, binding.detailPanel, binding.cover);

        state = STATE_COLLAPSED;
    }

    public final void expand() {
        // An expanded detail panel is closed first, then the source panel slides out by
        // sheetHeight and the window request is dispatched from the animation's end runnable.
        if (state == STATE_EXPANDED) {
            collapse();
        }

        animator.slideOut(binding.sourcePanel, sheetHeight, new Runnable() {
            @Override
            public void run() {
                hostActivity.getManagerService().dispatch(
                        new WindowRequest(4, new WindowInfo(5, 0, null)));
            }
        });
    }

    public final void showDetail(
            WidgetAdapter adapter,
            int position
    ) {
        final WidgetItem2 widgetItem = (WidgetItem2) adapter.getItem(
                position).data;
        // Recording the item before the icon task starts lets the callback check it: if item A is
        // tapped and then item B, A's icon arriving later fails the detailItem check and is not
        // shown.
        detailItem = widgetItem;
        // Items without provider info already carry their icon and label; only provider-backed
        // items load an icon in the background.
        if (widgetItem.providerInfo == null) {
            binding.detailIcon.setImageDrawable(widgetItem.icon);
            binding.detailLabel.setText(widgetItem.label);
        } else {
            ItemStateSync.forClass(AppIcon2.class).withTask(new BackgroundTask<AppIcon2>(0) {
                @Override
                public AppIcon2 compute() {
                    AppConfig appConfig = ServiceLocator
                            .getInstance()
                            .getConfigs()
                            .get(AppConfig.class);
                    WidgetSourceItem widgetSourceItem = new WidgetSourceItem(widgetItem.providerInfo);
                    return IconLoader
                            .getInstance()
                            .loadIcon(widgetSourceItem, hostActivity.os().getIconTheme(), appConfig.getIconOptions(), null, "widgetDetail");
                }
            }).withCallback(new TaskCallback<AppIcon2>(3) {
                @Override
                public void apply(AppIcon2 appIcon) {
                    if (detailItem != widgetItem) {
                        return;
                    }
                    showIcon(appIcon);
                }

                public void showIcon(AppIcon2 appIcon) {
                    binding.detailIcon.setImageDrawable(appIcon);
                }
            }).build().start();

            binding.detailLabel.setText(widgetItem.providerInfo.getLabel());
        }

        state = STATE_EXPANDED;
        animator.pushBack(binding.sourcePanel);
        binding.cover.setVisibility(VISIBLE);
        ViewAnimations.fadeBackgroundColor(
                binding.cover,
                0,
                getContext().getColor(R.color.common_cover)
        );
        animator.slideIn(binding.detailPanel, sheetHeight);
        // The adapter, horizontal layout manager and PagerSnapHelper are set up only on the first
        // call; attaching a second snap helper to the same RecyclerView would throw
        // IllegalStateException, so later calls only replace the items.
        if (binding.detailList.getAdapter() == null) {
            WidgetAdapter detailAdapter = new WidgetAdapter(hostActivity, WidgetLayout.IOS);
            binding.detailList.setAdapter(detailAdapter);
            binding.detailList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(binding.detailList);
        }

        WidgetAdapter adapter1 = (WidgetAdapter) binding.detailList.getAdapter();
        adapter1.setItems(widgetItem.getPreviewItems());
        adapter1.notifyDataSetChanged();
    }

    /**
     * Gives the sheet a height of sheetHeight and pushes it down so its bottom meets the window's;
     * with a 2000 px window, sheetHeight is 1700 and topMargin is 300. The view's layout params
     * must be FrameLayout.LayoutParams or the cast fails.
     */
    public final void placeGroup(ViewGroup viewGroup) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewGroup.getLayoutParams();
        lp.height = sheetHeight;
        lp.topMargin = getHeight() - lp.height;
        viewGroup.setLayoutParams(lp);
    }

    @Override
    public void startFling(
            int velocityX,
            int velocityY
    ) {
        // A fling with no vertical speed is replaced by the maximum fling velocity, so it still
        // travels at full speed instead of not moving.
        int finalVelocityY = velocityY;
        if (velocityY == 0) {
            finalVelocityY = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        }

        super.startFling(velocityX, finalVelocityY);
    }

    @Override
    public boolean isAtTop() {
        return binding.sourceList.computeVerticalScrollOffset() == 0;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public int getWidgetWindowState() {
        return state;
    }

    @Override
    public boolean dismissWithFling() {
        super.dismissWithFling();

        int minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        // Three times the minimum fling velocity, negated, so the dismiss fling is always fast
        // enough to count as a fling.
        int velocityY = -minFlingVelocity * 3;
        startFling(0, velocityY);

        return true;
    }

    @Override
    public boolean canDismiss() {
        // Dismissal is allowed only while the window is not scrolled at all.
        return getScrollY() == 0;
    }


    @Override
    public float computeProgress(
            int boundType,
            int targetY
    ) {
        // Multiplying by 1f first makes the division floating point; a targetY of 1000 in a 2000
        // px window gives 0.5 rather than the integer result 0.
        return 1f * targetY / getHeight();
    }

    private float toProgress(float y) {
        // Drag distance as a fraction of the sheet, clamped to 0..1; with startY 200, sheetHeight
        // 1700 and y 1050 it gives 0.5, and dragging above startY gives 0.
        final float progress = (y - startY) / sheetHeight;
        Logger.debug("progress: " + progress);
        return MathUtils.clamp(progress, 0f, 1f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.log("onAttachedToWindow: " + getHeight());
        // The entry animation is posted rather than run here, so it happens on a later main-thread
        // turn instead of inside the attach callback.
        post(new Runnable() {
            @Override
            public void run() {
                animateProgress(0f, 1f, null);
                scrollWindow(0, getHeight(), false);
                animator.slideIn(binding.sourcePanel, sheetHeight);
            }
        });
        ItemStateSync.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200);
    }

    @Override
    public void onClick(View v) {
        // Clicks on the detail panel itself are swallowed so that tapping inside it never
        // collapses it.
        if (v == binding.detailPanel) {
            return;
        }

        if (state == STATE_COLLAPSED) {
            expand();
        } else {
            collapse();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepts while collapsed when opr is false, and while expanded when allowDetailOpr is
        // false; otherwise children receive the touch.
        return !opr && state == STATE_COLLAPSED
                || !allowDetailOpr && state == STATE_EXPANDED;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the expanded state with allowDetailOpr false drags the detail panel here; every
        // other case gets the default handling.
        if (!isExpanded() || allowDetailOpr) {
            return super.onTouchEvent(ev);
        }

        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        if (action != MotionEvent.ACTION_DOWN) {
            gestureTracker.addMovement(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN -> {
                // The tracker is created on the first ACTION_DOWN and reused after that, being
                // reset on each new down.
                if (gestureTracker == null) {
                    gestureTracker = new FlingTracker(getContext());
                }

                gestureTracker.reset();
                gestureTracker.addMovement(ev);
                startY = ev.getY();
            }

            case MotionEvent.ACTION_MOVE -> {
                float y = ev.getY();
                float progress = toProgress(y);
                // The panel follows the finger by progress times sheetHeight; in the 0.5 example
                // above it moves down 850 px.
                float targetY = progress * sheetHeight;
                binding.detailPanel.setTranslationY(targetY);
            }
            case MotionEvent.ACTION_UP -> {
                gestureTracker.computeVelocity();

                final float yVelocity = gestureTracker.getYVelocity();

                float y = ev.getY();
                float progress = toProgress(y);
                // Without velocity the drag distance decides; otherwise the fling direction does
                final boolean shouldDismiss = yVelocity == 0
                        ? progress > 0.618f
                        : yVelocity > 0;

                if (shouldDismiss) {
                    collapse();
                } else {
                    animator.restore(binding.detailPanel);
                }

                gestureTracker.clear();
            }
        }

        return true;
    }

    @Override
    public void onColorChanged(int color) {
        super.onColorChanged(color);
        setBackgroundColor(color);
    }

    @Override
    public void releaseDragState() {
        super.releaseDragState();
        // The drag session is always ended first; command 9 or 10 is then chosen by whether the
        // controller state is still active.
        hostActivity.getDragDropService().getController().getSession().end();
        if (hostActivity.getDragDropService().getController().getState().isActive()) {
            hostActivity.getDragDropService().getController().sendCommand(9);
        } else {
            hostActivity.getDragDropService().getController().sendCommand(10);
        }

        // Putting opr back to true stops onInterceptTouchEvent from intercepting in the collapsed
        // state.
        opr = true;
    }

    @Override
    public void onProgressChanged(float progress) {
        Logger.log(TAG, "onDisplayProgressChanged: " + progress);
    }

    @Override
    public void applyProgress(
            float progress,
            boolean accomplish
    ) {
        // Only progress is forwarded; the accomplish flag is not used.
        setDisplayProgress(progress);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setAllowDetailOpr(boolean value) {
        this.allowDetailOpr = value;
    }

    @Override
    public void setOpr(boolean value) {
        this.opr = value;
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();

        // Sizes depend on getHeight, so this has to run once the window has been measured; both
        // sheets use the same height.
        sheetHeight = (int) (getHeight() * 0.85f);
        setBoundValue(3, getHeight());

        placeGroup(binding.sourcePanel);
        placeGroup(binding.detailPanel);

        // One span and a span size of 1 for every position make the grid behave as a single
        // column.
        layoutManager = new GridLayoutManager(getContext(), 1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
        binding.sourceList.setLayoutManager(layoutManager);
        final WidgetAdapter adapter = new WidgetAdapter(hostActivity, WidgetLayout.IOS);

        // dataSource.load runs on a background thread, and the adapter receives the data and is
        // refreshed only back on the main thread; until then the list is bound to an adapter with
        // no data source.
        ItemStateSync.runInBackground(new Runnable() {
            @Override
            public void run() {
                dataSource.load();

                ItemStateSync.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDataSource(dataSource);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        binding.sourceList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    View view,
                    int position
            ) {
                // Passing the source adapter lets showDetail read the clicked item's data directly
                // by position.
                showDetail(adapter, position);
            }

            @Override
            public void onItemLongClick(
                    View view,
                    int position
            ) {

            }
        });

        animator.restore(binding.sourcePanel);
    }
}
