package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.tabs.TabLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class TabScrollerView extends LinearLayout {
    public static final int DEFAULT_MODE = 0;
    public final int mode;
    public final Object tabLayoutOrButtons;
    public Object indicator;
    /** Mode 2: the tab the indicator stands on (TabLayout keeps its own copy package-private). */
    public int indicatorPosition = -1;

    public TabScrollerView(Context context, ValueParser theme, ActionRunnable16 onAddClick, ActionRunnable3 onSettingsClick, ActionRunnable3 onDoneClick) {
        super(context);
        this.mode = 1;
        tabLayoutOrButtons = new LinkedHashMap();
        this.indicator = theme;
        setOrientation(0);
        setGravity(17);
        addButton(R.string.metro_edit_add, onAddClick, "add");
        addButton(R.string.metro_edit_settings, onSettingsClick, "settings");
        addButton(R.string.metro_edit_done, onDoneClick, "done");
        applyTheme(theme);
    }

    public TabScrollerView(Context context) {
        super(context);
        this.mode = DEFAULT_MODE;
        setOrientation(LinearLayout.VERTICAL);
        this.indicator = createImageButton(R.drawable.cli_triangle_previous, R.string.cli_prev);
        this.tabLayoutOrButtons = createImageButton(R.drawable.cli_triangle_next, R.string.cli_next);
        ((LinearLayout.LayoutParams) ((View) this.tabLayoutOrButtons).getLayoutParams()).topMargin = dpToPx(8);
        setVisibility(View.GONE);
    }

    public TabScrollerView(TabLayout host, Context context) {
        super(context);
        this.mode = 2;
        this.tabLayoutOrButtons = host;
        setWillNotDraw(false);
    }

    public final void addButton(int stringRes, Runnable onClick, String iconKey) {
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setFocusable(true);
        button.setContentDescription(getContext().getString(stringRes));
        button.setOnClickListener(new RunnableClickListener(0, onClick));
        CircleIconView iconView = new CircleIconView(this, getContext(), iconKey);
        button.addView(iconView, new LayoutParams(dpToPxFloat(42.0f), dpToPxFloat(42.0f)));
        TextView labelView = new TextView(getContext());
        labelView.setText(stringRes);
        labelView.setTextSize(2, 12.0f);
        NumberUtils.applyFontWeight(labelView, 400);
        labelView.setGravity(Gravity.CENTER);
        labelView.setImportantForAccessibility(2);
        LinearLayout.LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dpToPxFloat(5.0f);
        button.addView(labelView, labelParams);
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        ((LinkedHashMap) tabLayoutOrButtons).put(iconKey, button);
    }

    public final void applyTheme(ValueParser theme) {
        Object value;
        this.indicator = theme;
        setBackgroundColor(theme.pickColor(-14737633, -2302756, -1777709));
        Iterator iterator = ((LinkedHashMap) this.tabLayoutOrButtons).values().iterator();
        while (iterator.hasNext()) {
            value = (View) iterator.next();
            LinearLayout button = (LinearLayout) value;
            TextView labelView = (TextView) button.getChildAt(1);
            labelView.setTextColor(theme.getShadowColor());
            button.getChildAt(0).invalidate();
        }
    }

    public int dpToPx(int dp) {
        return Math.round(((float)dp) * getResources().getDisplayMetrics().density);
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

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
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
            default:
                super.draw(canvas);
                return;
        }
    }

    public ImageButton createImageButton(int iconRes, int contentDescRes) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(iconRes);
        button.setContentDescription(getContext().getString(contentDescRes));
        button.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        addView(button, new LayoutParams(dpToPx(40), dpToPx(40)));
        return button;
    }

    public int dpToPxFloat(float dp) {
        return Math.round(((float)dp) * getResources().getDisplayMetrics().density);
    }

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

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (this.mode) {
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
            default:
                super.onLayout(changed, l, t, r, b);
                return;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean remeasure;
        switch (this.mode) {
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
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }
}
