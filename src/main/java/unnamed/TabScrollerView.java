/*
 * A LinearLayout built in one of two forms, chosen by the constructor and recorded in mode. The
 * themed form lays out add, settings and done buttons side by side, keeps them in a LinkedHashMap
 * under their icon keys and recolours them in applyTheme. The plain form stacks previous and next
 * image buttons vertically and starts hidden. The two object fields hold different things in each
 * form, and drawing, layout and measuring defer to LinearLayout in both.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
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
    /**
     * Holds the icon-key-to-button map in the themed form and the next button in the plain form.
     */
    public final Object tabLayoutOrButtons;
    /**
     * Holds the current ValueParser theme in the themed form and the previous button in the plain
     * form.
     */
    public Object indicator;

    public TabScrollerView(Context context, ValueParser theme, ActionRunnable16 onAddClick, ActionRunnable3 onSettingsClick, ActionRunnable3 onDoneClick) {
        super(context);
        this.mode = 1;
        tabLayoutOrButtons = new LinkedHashMap();
        this.indicator = theme;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        addButton(R.string.metro_edit_add, onAddClick, "add");
        addButton(R.string.metro_edit_settings, onSettingsClick, "settings");
        addButton(R.string.metro_edit_done, onDoneClick, "done");
        // The buttons are added first so that applyTheme finds them in the map.
        applyTheme(theme);
    }

    public TabScrollerView(Context context) {
        super(context);
        this.mode = DEFAULT_MODE;
        setOrientation(LinearLayout.VERTICAL);
        this.indicator = createImageButton(R.drawable.cli_triangle_previous, R.string.cli_prev);
        // createImageButton has already added the button to this layout, so its params exist and
        // then get an 8dp top gap.
        this.tabLayoutOrButtons = createImageButton(R.drawable.cli_triangle_next, R.string.cli_next);
        ((LinearLayout.LayoutParams) ((View) this.tabLayoutOrButtons).getLayoutParams()).topMargin = dpToPx(8);
        setVisibility(View.GONE);
    }

    public final void addButton(int stringRes, Runnable onClick, String iconKey) {
        LinearLayout button = new LinearLayout(getContext());
        button.setOrientation(LinearLayout.VERTICAL);
        button.setGravity(Gravity.CENTER);
        button.setClickable(true);
        button.setFocusable(true);
        button.setContentDescription(getContext().getString(stringRes));
        button.setOnClickListener(new RunnableClickListener(0, onClick));
        ActionCircleView iconView = new ActionCircleView(this, getContext(), iconKey);
        button.addView(iconView, new LayoutParams(dpToPxFloat(42.0f), dpToPxFloat(42.0f)));
        TextView labelView = new TextView(getContext());
        labelView.setText(stringRes);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        NumberUtils.applyFontWeight(labelView, 400);
        labelView.setGravity(Gravity.CENTER);
        // The label is hidden from accessibility because the button itself carries the same string
        // as its description.
        labelView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dpToPxFloat(5.0f);
        button.addView(labelView, labelParams);
        // Zero width with weight 1 gives every button an equal share of the bar.
        addView(button, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
        ((LinkedHashMap) tabLayoutOrButtons).put(iconKey, button);
    }

    /**
     * Valid only for the themed form, since it casts the button field to the map. Child 1 of each
     * button is its label and child 0 its icon, in the order addButton added them.
     */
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
            // The icon is only invalidated, so it redraws itself rather than being recoloured
            // here.
            button.getChildAt(0).invalidate();
        }
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel, so 8dp at density 2.75 gives 22.
        return Math.round(((float)dp) * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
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
        // Applies the same rounding to fractional dp: 42dp at density 2.75 is 115.5, which rounds
        // to 116.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (this.mode) {
            default:
                super.onLayout(changed, l, t, r, b);
                return;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.mode) {
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }
}
