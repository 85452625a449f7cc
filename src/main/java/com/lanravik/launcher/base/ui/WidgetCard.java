/*
 * Card that hosts an app widget below a top bar holding the widget's icon and label. addWidget
 * must run first: it stores the host view and adds it below the bar. Only then are the icon and
 * the label added, because the icon and label are constrained to the host view's id and the label
 * also sits to the right of the icon. resizeWidget changes the host view's height within fixed
 * bounds.
 */
package com.lanravik.launcher.base.ui;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.data.WidgetCardLayoutInfo;
import util.DensityUtils;

public class WidgetCard extends ConstraintLayout {

    public static final int cardBarHeight = DensityUtils.getDimenPixelSize(new int[]{R.dimen.widget_card_bar_height});
    public static final int cardIconHeight = DensityUtils.getDimenPixelSize(new int[]{R.dimen.widget_card_icon_height});
    public static final int cardMargin = DensityUtils.getDimenPixelSize(new int[]{R.dimen.search_box_margin_normal});
    public static final int cardDividerHeight = DensityUtils.getDimenPixelSize(new int[]{R.dimen.widget_card_divider_height});
    /**
     * Resize limits: 70% of the screen height at most, for example 1400 px on a 2000 px screen,
     * and 35 dp at least.
     */
    private static final int maxHeight = (int) (DensityUtils.getScreenHeight() * 0.7f);
    private static final int minHeight = DensityUtils.dpToPx(35.0f);

    private TextView labelView;
    private AppWidgetHostView widgetHostView;
    private ImageView mIcon;

    /**
     * Only valid after addWidget, since labelView is created there.
     */
    public void setLable(String s) {

        labelView.setText(s);

    }

    public WidgetCard(Context context) {
        super(context);
        init();
    }

    private void init() {

        setBackground(getResources().getDrawable(R.drawable.widget_card_bg));

    }

    /**
     * Returns early if the icon already exists, so repeated calls add a single icon.
     */
    private void addIcon(WidgetCardLayoutInfo widgetCardLayoutInfo) {
        if (mIcon != null) {
            return;
        }
        mIcon = new ImageView(getContext());
        mIcon.setImageDrawable(widgetCardLayoutInfo.icon);
        mIcon.setId(View.generateViewId());

        // The id -1 is View.NO_ID. A fresh id is generated so that the bottomToTop constraint can
        // reference the host view.
        if (widgetHostView.getId() == -1)
            widgetHostView.setId(View.generateViewId());
        LayoutParams icLp = new LayoutParams(cardIconHeight, cardIconHeight);
        icLp.topToTop = LayoutParams.PARENT_ID;
        icLp.leftToLeft = LayoutParams.PARENT_ID;
        // The margins centre the icon in the bar. For example, a 48 px bar and a 24 px icon give
        // 12 px on each side.
        icLp.leftMargin = (cardBarHeight - cardIconHeight) / 2;
        icLp.topMargin = (cardBarHeight - cardIconHeight) / 2;
        icLp.bottomToTop = widgetHostView.getId();
        addView(mIcon, icLp);
    }

    private void addLabel(WidgetCardLayoutInfo widgetCardLayoutInfo) {

        if (labelView != null) return;

        labelView = new TextView(getContext());
        // A custom label, when present and non-empty, replaces the widget's own label.
        if (TextUtils.isEmpty(widgetCardLayoutInfo.customLabel))
            labelView.setText(widgetCardLayoutInfo.label);
        else labelView.setText(widgetCardLayoutInfo.customLabel);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        labelView.setTextColor(getResources().getColor(R.color.grey100));
        labelView.setGravity(Gravity.CENTER);
        labelView.setIncludeFontPadding(false);

        if (widgetHostView.getId() == -1)
            widgetHostView.setId(View.generateViewId());
        LayoutParams ltLp = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(15.0f));
        ltLp.topToTop = LayoutParams.PARENT_ID;
        // This reads mIcon's id, so addIcon must have run before this call.
        ltLp.leftToRight = mIcon.getId();
        ltLp.leftMargin = (cardBarHeight - cardIconHeight) / 2;
        // The 15 dp label is centred vertically in the bar in the same way as the icon.
        ltLp.topMargin = (cardBarHeight - DensityUtils.dpToPx(15.0f)) / 2;
        ltLp.bottomToTop = widgetHostView.getId();
        addView(labelView, ltLp);
    }

    /**
     * The widget uses the width and height from the layout info and is pushed down by the bar
     * height so the bar stays clear.
     */
    public void addWidget(AppWidgetHostView widgetView, WidgetCardLayoutInfo widgetCardLayoutInfo) {

        widgetHostView = widgetView;

        LayoutParams whLp = new LayoutParams(widgetCardLayoutInfo.width, widgetCardLayoutInfo.height);
        whLp.topToTop = LayoutParams.PARENT_ID;
        whLp.topMargin = cardBarHeight;
        addView(widgetHostView, whLp);

        addIcon(widgetCardLayoutInfo);
        addLabel(widgetCardLayoutInfo);
    }

    /**
     * hOffset is added to the current height, so a negative value shrinks the widget. The result
     * is clamped, so 1380 + 50 on a 2000 px screen becomes 1400.
     */
    public void resizeWidget(int hOffset) {
        LayoutParams lp = (LayoutParams) widgetHostView.getLayoutParams();
        lp.height += hOffset;
        if (lp.height < minHeight)
            lp.height = minHeight;
        else if (lp.height > maxHeight)
            lp.height = maxHeight;

        widgetHostView.setLayoutParams(lp);
    }

    /**
     * Returns the height stored in the layout params, which can differ from the measured height
     * before the next layout pass.
     */
    public int getAppWidgetHostViewHeight() {
        LayoutParams lp = (LayoutParams) widgetHostView.getLayoutParams();
        return lp.height;
    }
}
