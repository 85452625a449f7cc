// Mode 2 of TabScrollerView, moved out of it: a copy of material TabLayout's SlidingTabIndicator (the tab strip that draws and animates the selected-tab indicator) that reads members the served material jar keeps private (tabIndicatorInterpolator I with its getIndicatorRect/updateIndicatorForOffset, tabIndicatorTimeInterpolator J); nothing calls the TabScrollerView(TabLayout, Context) constructor (TerminalPanel builds mode 0), so this mode stays out of the build (left-out.txt). IndicatorUpdateListener, whose only builder is animateToTab below, goes with it.
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.tabs.TabLayout;

final class TabScrollerViewKind2 {
    /** Mode 2: the tab the indicator stands on (TabLayout keeps its own copy package-private). */
    public int indicatorPosition = -1;

    public TabScrollerView(TabLayout host, Context context) {
        super(context);
        this.mode = 2;
        this.tabLayoutOrButtons = host;
        setWillNotDraw(false);
    }


    public final void updateIndicatorForTab(int tabIndex) {
        TabLayout tabLayout = (TabLayout) tabLayoutOrButtons;
        View tabView = getChildAt(tabIndex);
        ErrorCallback helper = tabLayout.I;
        Drawable drawable = tabLayout.getTabSelectedIndicator();
        helper.getClass();
        RectF rect = ErrorCallback.getTabIndicatorRect(tabLayout, tabView);
        drawable.setBounds((int) rect.left, drawable.getBounds().top, (int) rect.right, drawable.getBounds().bottom);
        indicatorPosition = tabIndex;
    }


            case 2:
                TabLayout tabLayout = (TabLayout) tabLayoutOrButtons;
                int indicatorDrawableHeight = tabLayout.getTabSelectedIndicator().getBounds().height();
                if (indicatorDrawableHeight < 0) {
                    indicatorDrawableHeight = tabLayout.getTabSelectedIndicator().getIntrinsicHeight();
                }
                int indicatorTop = 0;
                int indicatorBottom = 0;
                int indicatorGravity = tabLayout.getTabIndicatorGravity();
                switch (indicatorGravity) {
                    case 0:
                        indicatorTop = getHeight() - indicatorDrawableHeight;
                        indicatorBottom = getHeight();
                        break;
                    case 1:
                        indicatorTop = (getHeight() - indicatorDrawableHeight) / 2;
                        indicatorBottom = (getHeight() + indicatorDrawableHeight) / 2;
                        break;
                    case 2:
                        indicatorBottom = indicatorDrawableHeight;
                        break;
                    case 3:
                        indicatorBottom = getHeight();
                        break;
                }
                if (tabLayout.getTabSelectedIndicator().getBounds().width() > 0) {
                    Rect indicatorBounds = tabLayout.getTabSelectedIndicator().getBounds();
                    tabLayout.getTabSelectedIndicator().setBounds(indicatorBounds.left, indicatorTop, indicatorBounds.right, indicatorBottom);
                    tabLayout.getTabSelectedIndicator().draw(canvas);
                }
                super.draw(canvas);
                return;

    public void setIndicatorHeight(int heightPx) {
        TabLayout tabLayout = (TabLayout) tabLayoutOrButtons;
        Rect indicatorBounds = tabLayout.getTabSelectedIndicator().getBounds();
        tabLayout.getTabSelectedIndicator().setBounds(indicatorBounds.left, 0, indicatorBounds.right, heightPx);
        requestLayout();
    }


    public final void updateIndicatorPosition(View fromView, View toView, float progress) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutOrButtons;
        if (fromView != null && fromView.getWidth() > 0) {
            tabLayout.I.updateIndicatorBounds(tabLayout, fromView, toView, progress, tabLayout.getTabSelectedIndicator());
        } else {
            Drawable drawable = tabLayout.getTabSelectedIndicator();
            drawable.setBounds(-1, drawable.getBounds().top, -1, tabLayout.getTabSelectedIndicator().getBounds().bottom);
        }
        postInvalidateOnAnimation();
    }


    public final void animateToTab(int position, int duration, boolean allowCancel) {
        TabLayout tabLayout = (TabLayout) tabLayoutOrButtons;
        if (indicatorPosition == position) {
            return;
        }
        View startView = getChildAt(tabLayout.getSelectedTabPosition());
        View endView = getChildAt(position);
        if (endView == null) {
            updateIndicatorForTab(tabLayout.getSelectedTabPosition());
            return;
        }
        indicatorPosition = position;
        IndicatorUpdateListener listener = new IndicatorUpdateListener(this, startView, endView, 1);
        if (allowCancel) {
            ValueAnimator animator = new ValueAnimator();
            this.indicator = animator;
            animator.setInterpolator(tabLayout.J);
            animator.setDuration(duration);
            animator.setFloatValues(0.0f, 1.0f);
            animator.addUpdateListener(listener);
            animator.start();
            return;
        }
        ValueAnimator animator = (ValueAnimator) this.indicator;
        animator.removeAllUpdateListeners();
        animator.addUpdateListener(listener);
    }


            case 2:
                TabLayout tabLayout = (TabLayout) this.tabLayoutOrButtons;
                super.onLayout(changed, l, t, r, b);
                ValueAnimator indicatorAnimator = (ValueAnimator) this.indicator;
                if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                    animateToTab(tabLayout.getSelectedTabPosition(), -1, false);
                    return;
                }
                if (indicatorPosition == -1) {
                    indicatorPosition = tabLayout.getSelectedTabPosition();
                }
                updateIndicatorForTab(indicatorPosition);
                return;

        boolean remeasure;

            case 2:
                TabLayout tabLayout = (TabLayout) this.tabLayoutOrButtons;
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824 && (tabLayout.getTabGravity() == 1 || tabLayout.getTabMode() == 2)) {
                    int maxTabWidth = 0;
                    for (int index = 0; index < getChildCount(); index ++) {
                        View child = getChildAt(index);
                        if (child.getVisibility() == View.VISIBLE) {
                            maxTabWidth = Math.max(maxTabWidth, child.getMeasuredWidth());
                        }
                    }
                    if (maxTabWidth > 0) {
                        remeasure = true;
                        int scaledPadding = ContentUtils.dpToPx(getContext(), 16);
                        if (maxTabWidth * getChildCount() <= getMeasuredWidth() - scaledPadding * 2) {
                            remeasure = false;
                            for (int index = 0; index < getChildCount(); index ++) {
                                LinearLayout.LayoutParams linearLp = (LayoutParams) getChildAt(index).getLayoutParams();
                                if (linearLp.width != maxTabWidth || linearLp.weight != 0.0F) {
                                    linearLp.width = maxTabWidth;
                                    linearLp.weight = 0.0F;
                                    remeasure = true;
                                }
                            }
                        } else {
                            tabLayout.setTabGravity(0);
                        }
                        if (remeasure) {
                            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
}
