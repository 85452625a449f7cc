/*
 * Lays out a TabLayout's tab views in a row and draws the drawable in the layout's field o behind
 * them. The drawable's left and right edges come from the tab views: updateIndicatorForTab snaps
 * them to one tab, updateIndicatorForOffset places them between two, and animateToTab runs a
 * ValueAnimator with a listener built from the current and target tab views. draw chooses the top
 * and bottom from the drawable's height and the layout's field B. The layout's field a is read and
 * written here, and onLayout fills it from the selected tab when it holds -1.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    public ValueAnimator animator;
    public final TabLayout tabLayout;

    public TabIndicatorView(TabLayout tabLayout, Context context) {
        super(context);
        this.tabLayout = tabLayout;
        // Without this, a LinearLayout with no background skips draw and only dispatches to its
        // children, so the band would never be painted.
        setWillNotDraw(false);
    }

    public final void animateToTab(int position, int duration, boolean animate) {
        TabLayout tabLayout = this.tabLayout;
        // Nothing to do when a already equals position, so repeated calls for the same tab don't
        // restart the animation.
        if (tabLayout.a == position) {
            return;
        }
        // Read before a changes, from the selected tab, as the animation's starting view.
        View currentView = getChildAt(tabLayout.getSelectedTabPosition());
        View targetView = getChildAt(position);
        // A position with no child, such as one past the last tab, snaps the band to the selected
        // tab instead, which also sets a to that tab.
        if (targetView == null) {
            updateIndicatorForTab(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.a = position;
        IndicatorAnimatorListener listener = new IndicatorAnimatorListener(this, currentView, targetView, 1);
        // onLayout calls this with animate false only while the animator runs, so this path reads
        // an existing animator and just swaps its update listener, letting it continue with its
        // elapsed fraction toward the freshly laid-out views.
        if (!animate) {
            this.animator.removeAllUpdateListeners();
            this.animator.addUpdateListener(listener);
            return;
        }
        // A new animator from 0 to 1 over duration ms with the layout's J interpolator; the field
        // now points at it, so onLayout checks this one.
        ValueAnimator valueAnimator = new ValueAnimator();
        this.animator = valueAnimator;
        valueAnimator.setInterpolator(tabLayout.J);
        valueAnimator.setDuration(duration);
        valueAnimator.setFloatValues(0.0f, 1.0f);
        valueAnimator.addUpdateListener(listener);
        valueAnimator.start();
    }

    @Override // android.view.View
    public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        // Starts as the indicator height and ends as the indicator's bottom edge.
        int bottom = tabLayout.o.getBounds().height();
        // A negative height falls back to the drawable's intrinsic height.
        if (bottom < 0) {
            bottom = tabLayout.o.getIntrinsicHeight();
        }
        // Worked for a 48 px tall view and a 4 px band: B 0 gives top 44 and bottom 48 (bottom
        // edge), B 1 gives 22 and 26 (centred), B 2 gives 0 and 4 (top edge), B 3 gives 0 and 48
        // (full height), and any other value gives 0 and 0, an empty band.
        int gravity = tabLayout.B;
        int top;
        if (gravity != 0) {
            if (gravity != 1) {
                top = 0;
                if (gravity != 2) {
                    if (gravity != 3) {
                        bottom = 0;
                    } else {
                        bottom = getHeight();
                    }
                }
            } else {
                top = (getHeight() - bottom) / 2;
                bottom = (getHeight() + bottom) / 2;
            }
        } else {
            top = getHeight() - bottom;
            bottom = getHeight();
        }
        // Width 0 or less, as updateIndicatorForOffset sets with edges of -1, means nothing is
        // drawn.
        if (tabLayout.o.getBounds().width() > 0) {
            Rect bounds = tabLayout.o.getBounds();
            tabLayout.o.setBounds(bounds.left, top, bounds.right, bottom);
            tabLayout.o.draw(canvas);
        }
        // Runs after the band so the tab views are painted over it.
        super.draw(canvas);
    }

    @Override // android.widget.LinearLayout, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ValueAnimator valueAnimator = this.animator;
        TabLayout tabLayout = this.tabLayout;
        // Layout moved the children under a running animation, so it is retargeted to the selected
        // tab's new views instead of snapping.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            animateToTab(tabLayout.getSelectedTabPosition(), -1, false);
            return;
        }
        // -1 means no position is recorded yet, so the selected tab is used.
        if (tabLayout.a == -1) {
            tabLayout.a = tabLayout.getSelectedTabPosition();
        }
        updateIndicatorForTab(tabLayout.a);
    }

    @Override // android.widget.LinearLayout, android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is MeasureSpec.EXACTLY: the fitting below runs only for a fixed width, and
        // only when z is 1 or C is 2.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.z == 1 || tabLayout.C == 2) {
                int childCount = getChildCount();
                boolean remeasure = true;
                int maxWidth = 0;
                // Finds the widest visible child (visibility 0 is VISIBLE); with none wider than 0
                // the first measure stands.
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() == 0) {
                        maxWidth = Math.max(maxWidth, childAt.getMeasuredWidth());
                    }
                }
                if (maxWidth <= 0) {
                    return;
                }
                // 16 dp on each side. Worked: at 2 px per dp the margin is 32 px, so a 360 px row
                // leaves 296 px; three tabs whose widest is 90 px (270 px) all get width 90 and
                // weight 0, while a widest of 100 px (300 px) doesn't fit. The product counts
                // every child, visible or not.
                int margin = (int) ImageUtils.dpToPx(getContext(), 16);
                if (maxWidth * childCount <= getMeasuredWidth() - (margin * 2)) {
                    // Remeasures only when some child's params actually change, sparing a second
                    // pass when they already match.
                    remeasure = false;
                    for (int i = 0; i < childCount; i++) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                        if (layoutParams.width != maxWidth || layoutParams.weight != 0.0f) {
                            layoutParams.width = maxWidth;
                            layoutParams.weight = 0.0f;
                            remeasure = true;
                        }
                    }
                } else {
                    // Too wide for equal tabs: z becomes 0, l(false) runs, and the row is measured
                    // again since remeasure stays true.
                    tabLayout.z = 0;
                    tabLayout.l(false);
                }
                if (remeasure) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }

    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Rect bounds = tabLayout.o.getBounds();
        // The height lives in the drawable's bounds (top 0, bottom height), which draw reads back;
        // left and right are kept.
        tabLayout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    public final void updateIndicatorForOffset(View view, View nextView, float fraction) {
        TabLayout tabLayout = this.tabLayout;
        // With no usable start view both edges become -1, a width of 0, so draw hides the band.
        if (view == null || view.getWidth() <= 0) {
            Drawable drawable = tabLayout.o;
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.o.getBounds().bottom);
        } else {
            tabLayout.I.updateIndicator(tabLayout, view, nextView, fraction, tabLayout.o);
        }
        // Redraws on the next animation frame so the moved band shows.
        postInvalidateOnAnimation();
    }

    public final void updateIndicatorForTab(int position) {
        View childAt = getChildAt(position);
        TabLayout tabLayout = this.tabLayout;
        ListUtils listUtils = tabLayout.I;
        Drawable drawable = tabLayout.o;
        listUtils.getClass();
        RectF bounds = ListUtils.getIndicatorBounds(tabLayout, childAt);
        drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
        // Recorded so a later animateToTab to the same position returns at once.
        tabLayout.a = position;
    }
}
