/*
 * Overlay shown in launcher edit mode with add, edit and expand/collapse buttons plus two menu
 * entries. initData2 finds the views and computes the horizontal gaps between screen rects
 * touching the top edge. updateLayout places the buttons inside those gaps, and toggleEditing
 * animates the toggle button's size and slides the add button. updateLayout, toggleEditing and
 * postInit use the views and gap lists that initData2 assigns, so they depend on it having run
 * first. Clicks are forwarded to an EditModeListener. Detaching is deferred after hiding so a
 * quick re-attach can reuse the view.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import screen.ScreenMetrics;

import util.DensityUtils;
import com.lanravik.core.utils.ColorUtil;
import com.lanravik.core.utils.LogUtils;

import anim.Interpolators;

import grid.GridConfigProvider;

import debug.DebugConfig;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class EditModeHelperView extends BaseFrameLayout implements View.OnClickListener {
    /**
     * Milliseconds, shared by every button animation in this view.
     */
    public final int animDuration = 350;
    public View addButton;
    public View editButton;
    public View toggleButton;
    public View topButton;
    public View bottomButton;
    public ImageView toggleIcon;
    /**
     * Flipped at the end of toggleEditing, as soon as the animations start rather than when they
     * finish.
     */
    public boolean expanded;
    public boolean moreLayoutEnabled = true;
    public EditModeListener listener;

    /**
     * Rects from ScreenMetrics whose top is 0, sorted by left edge.
     */
    public List<Rect> rects;
    /**
     * Each point holds a free horizontal range, with x as its start and y as its end.
     */
    public List<Point> gaps;

    public EditModeHelperView(Context context) {
        super(context);
    }

    @Override
    public void attachTo(ViewGroup parent) {
        // Cancels a detach scheduled by removeSelf, so re-attaching within the delay keeps this
        // view attached.
        removeCallbacks(hideRunnable);
        super.attachTo(parent);
        show();
    }

    @Override
    public void initData2() {
        setId(R.id.view_hide_top_move_right_delete_id);
        addButton = findViewById(R.id.dock_add_point);
        editButton = findViewById(R.id.dock_setting_point);
        toggleButton = findViewById(R.id.dock_more_point);
        toggleIcon = findViewById(R.id.iv_dock_more_point);
        topButton = findViewById(R.id.menu_top_text);
        bottomButton = findViewById(R.id.menu_bottom_text);
        rects = new ArrayList<>();
        gaps = new ArrayList<>();
        // Only rects touching the top edge are kept; the gaps are computed between them.
        ScreenMetrics.getInstance().forEachRect(new ScreenMetrics.RectCallback() {
            @Override
            public void onRect(Rect rect) {
                if (rect.top == 0) {
                    rects.add(rect);
                }
            }
        });
        rects.sort(new Comparator<Rect>() {
            @Override
            public int compare(Rect rect1, Rect rect2) {
                return rect1.left - rect2.left;
            }
        });
        // free horizontal ranges between the collected rects
        for (int i = 0; i < rects.size(); i++) {
            Rect rect = rects.get(i);
            if (rect != null) {
                Point point;
                // The first gap runs from the screen's left edge to the first rect. Example: on a
                // screen 1080 wide with rects spanning 100..300 and 500..700, the gaps are
                // (0,100), (300,500) and (700,1080).
                if (i == 0) {
                    point = new Point(0, rect.left);
                } else {
                    Rect preRect = rects.get(i - 1);
                    point = new Point(preRect.right, rect.left);
                }
                gaps.add(point);
            }
        }
        // With no rects there are no gaps at all, not even a single full-width one.
        if (!rects.isEmpty()) {
            Point lastPoint = new Point(
                    rects.get(rects.size() - 1).right,
                    ScreenMetrics.getInstance().getScreenWidth()
            );
            gaps.add(lastPoint);
        }
        for (Iterator<Point> iterator = gaps.iterator(); iterator.hasNext(); ) {
            Point point = iterator.next();
            int sizeOfGap = point.y - point.x;
            // Drops any range narrower than one full-size button. A negative width from
            // overlapping rects is dropped as well.
            boolean needRemove = sizeOfGap < DensityUtils.getDimen(R.dimen.max_add_bottom_width);
            if (needRemove) {
                iterator.remove();
            }
        }
    }

    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_hide_over_more_create_recover, this);
        LogUtils.log("新建了EditModeHelperView");
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void removeSelf() {
        hide();
        // The view stays attached, only faded out, for 60000 ms before hideRunnable detaches it;
        // attachTo cancels this.
        postDelayed(hideRunnable, 60000L);
    }

    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            detachFromParent();
        }
    };

    @Override
    public void postInit() {
        if (DebugConfig.highlightViews) {
            setBackgroundColor(ColorUtil.withAlpha(0.3F, ColorUtil.getThemeColor()));
        }

        addButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
        topButton.setOnClickListener(this);
        bottomButton.setOnClickListener(this);
    }

    /**
     * The start values are applied at once, then each view animates to the end value. Scale and
     * alpha share one value, so 0 to 1 grows and fades in together.
     */
    public final void animateViews(float startValue, float endValue, View... views) {
        for (View view : views) {
            view.setScaleX(startValue);
            view.setScaleY(startValue);
            view.setAlpha(startValue);
            view.animate()
                    .scaleX(endValue)
                    .scaleY(endValue)
                    .alpha(endValue)
                    .setDuration(animDuration)
                    .setInterpolator(Interpolators.STANDARD)
                    .start();
        }
    }

    public void show() {
        animateViews(0, 1, addButton, toggleButton, editButton);
    }

    public void hide() {
        animateViews(1, 0, addButton, toggleButton, editButton);
    }

    @Override
    public void onClick(View v) {
        // The toggle works even when no listener is set; the other buttons do nothing without one.
        if (v == toggleButton) {
            toggleEditing();
        } else {
            if (listener != null) {
                if (v == addButton) {
                    listener.onAddClick();
                } else if (v == editButton) {
                    listener.onEditClick();
                } else if (v == topButton) {
                    // Both menu entries collapse or expand the toggle first and then notify the
                    // listener.
                    toggleEditing();
                    listener.onMoveClick();
                } else if (v == bottomButton) {
                    toggleEditing();
                    listener.onRemoveClick();
                }
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggleEditing() {
        ViewGroup.LayoutParams params = toggleButton.getLayoutParams();
        int maxHeight = DensityUtils.getDimen(R.dimen.max_add_bottom_height);
        int maxWidth = DensityUtils.getDimen(R.dimen.max_add_bottom_width);
        int minHeight = DensityUtils.getDimen(R.dimen.min_add_bottom_height);
        int minWidth = DensityUtils.getDimen(R.dimen.min_add_bottom_width);
        // Cancels the add button's running move so the new x animation starts from its current
        // position.
        addButton.animate().cancel();
        // Target x just past a full-size toggle button: its left margin plus the full width plus
        // the margin.
        int addRight = ((FrameLayout.LayoutParams) toggleButton.getLayoutParams()).leftMargin +
                DensityUtils.getDimen(R.dimen.max_add_bottom_width) +
                DensityUtils.getDimen(R.dimen.bottom_margin);
        ValueAnimator heightAnimator, widthAnimator;
        if (!expanded) {
            heightAnimator = ValueAnimator.ofInt(maxHeight, minHeight);
            widthAnimator = ValueAnimator.ofInt(maxWidth, minWidth);
            toggleIcon.setImageResource(R.drawable.ic_collapse_solid);
            // When not yet expanded, the add button slides a further fixed 115 dp to the right.
            addButton.animate().x(addRight + DensityUtils.dpToPx(115.0F))
                    .setInterpolator(Interpolators.STANDARD).setDuration(animDuration).start();
        } else {
            heightAnimator = ValueAnimator.ofInt(minHeight, maxHeight);
            widthAnimator = ValueAnimator.ofInt(minWidth, maxWidth);
            toggleIcon.setImageResource(R.drawable.ic_expand_solid);
            addButton.animate().x(addRight)
                    .setInterpolator(Interpolators.STANDARD).setDuration(animDuration).start();
        }
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                params.height = value;
                // Re-applying the shared params object also commits the width set by the width
                // animator below.
                toggleButton.setLayoutParams(params);
            }
        });
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Only writes into params; it takes effect when the height listener calls
                // setLayoutParams.
                params.width = value;
            }
        });
        heightAnimator.setInterpolator(Interpolators.STANDARD);
        heightAnimator.setDuration(animDuration);
        heightAnimator.start();
        widthAnimator.setInterpolator(Interpolators.STANDARD);
        widthAnimator.setDuration(animDuration);
        widthAnimator.start();
        expanded = !expanded;
    }

    public void updateLayout() {
        boolean canShowMoreLayout;
        int addButtonX;
        // With several gaps, the first must hold two full-size buttons plus a margin. Example:
        // width 48 and margin 8 need 104 px. With one gap or none, the toggle is allowed and add
        // starts at that gap's start, or at 0 when there is none.
        if (gaps.size() > 1) {
            Point firstGapPoint = gaps.get(0);
            int gapSize = firstGapPoint.y - firstGapPoint.x;
            int minGapForMoreLayout = DensityUtils.getDimen(R.dimen.max_add_bottom_width) * 2 +
                    DensityUtils.getDimen(R.dimen.bottom_margin);
            canShowMoreLayout = gapSize >= minGapForMoreLayout;
            addButtonX = firstGapPoint.x;
        } else {
            canShowMoreLayout = true;
            addButtonX = gaps.isEmpty() ? 0 : gaps.get(0).x;
        }
        if (canShowMoreLayout && moreLayoutEnabled) {
            toggleButton.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams toggleParams = (FrameLayout.LayoutParams) toggleButton.getLayoutParams();
            toggleParams.setMarginStart(addButtonX + ScreenMetrics.getInstance().getInset(6) +
                    (ScreenMetrics.getInstance().hasInset(6)
                            ? GridConfigProvider.getInstance().getSideInset()
                            : 0));
            toggleButton.setLayoutParams(toggleParams);

            ViewGroup.MarginLayoutParams addParams = (FrameLayout.LayoutParams) addButton.getLayoutParams();
            // The add button sits one full-size button width plus the margin after the toggle's
            // start.
            addParams.setMarginStart(toggleParams.getMarginStart() +
                    DensityUtils.getDimen(R.dimen.max_add_bottom_width) +
                    DensityUtils.getDimen(R.dimen.bottom_margin));
            addButton.setLayoutParams(addParams);
        } else {
            toggleButton.setVisibility(View.GONE);
            // Without the toggle, the add button starts one margin into the chosen gap.
            ViewGroup.MarginLayoutParams addParams = (FrameLayout.LayoutParams) addButton.getLayoutParams();
            addParams.setMarginStart(addButtonX + DensityUtils.getDimen(R.dimen.bottom_margin));
            addButton.setLayoutParams(addParams);
        }

        if (!gaps.isEmpty()) {
            Point lastGapPoint = gaps.get(gaps.size() - 1);
            ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) editButton.getLayoutParams();
            // Aligns the edit button's end with the end of the last gap. Example: a last gap
            // ending at 1080 on a 1080-wide screen gives an end margin of 0.
            params.setMarginEnd(ScreenMetrics.getInstance().getScreenWidth() - lastGapPoint.y);
            editButton.setLayoutParams(params);
        }
    }

    public void setEditingOprViewsVisibility(int visibility) {
        // Applies to all three buttons, so it can show the toggle even where updateLayout hid it.
        toggleButton.setVisibility(visibility);
        addButton.setVisibility(visibility);
        editButton.setVisibility(visibility);
    }

    public void setMoreLayoutEnable(boolean enable) {
        this.moreLayoutEnabled = enable;
        // Re-runs the layout so the toggle appears or disappears at once.
        updateLayout();
    }

    public void setOnHelperListener(EditModeListener listener) {
        this.listener = listener;
    }

    public interface EditModeListener {
        void onEditClick();

        void onAddClick();

        void onRemoveClick();

        void onMoveClick();
    }
}
