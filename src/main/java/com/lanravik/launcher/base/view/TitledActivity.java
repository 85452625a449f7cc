/*
 * Base for screens with a title, a back button and an optional bottom bar. bindViews finds those
 * views. setupView sets the title from getTitleId, makes back finish the activity, offsets views
 * by ScreenMetrics insets and sizes the bottom bar. Every bottom height goes through
 * setBottomHeight and applyBottomInset to setBottomBarHeight, so subclasses can override the
 * middle step.
 */
package com.lanravik.launcher.base.view;

import util.DensityUtils;
import util.EventLogger;

import screen.ScreenMetrics;
import callback.ActionCallback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;

public abstract class TitledActivity extends BaseActivity implements View.OnClickListener {
    public TextView titleView;
    public View backButton;
    public View paddingView;
    public View anchorView, bottomBar;

    public static View getAnchorView(TitledActivity activity) {
        return activity.anchorView;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        // setupView uses title and back_btn unchecked, so the layout must have them; it checks
        // anchor_view and bottom for null.
        titleView = (TextView) findViewById(R.id.title);
        backButton = findViewById(R.id.back_btn);
        anchorView = findViewById(R.id.anchor_view);
        bottomBar = findViewById(R.id.bottom);
    }

    @Override
    public boolean isSystemUiHidden() {
        return !App.getInstance().isNightMode(getContext());
    }

    public abstract int getTitleId();

    @Override
    public void setupView() {
        super.setupView();
        paddingView = findViewById(R.id.padding_view);
        if (paddingView != null)
            paddingView.setPadding(ScreenMetrics.getInstance().getInset(1), DensityUtils.getStatusBarHeight(), ScreenMetrics.getInstance().getInset(3), 0);

        titleView.setText(getTitleId());

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the back button's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        params.setMarginStart(ScreenMetrics.getInstance().getInset(6));
        backButton.setLayoutParams(params);

        if (bottomBar != null) {
            if (anchorView != null)
                // Once laid out, let the bottom bar fill up to 60% of the screen height
                EventLogger.afterLayout(anchorView, new ActionCallback()  {
                    @Override
                    public void onAction() {
                        // Example: screen height 2000, anchor 300, padding view 100 give 1200 -
                        // 300 - 100 = 800 px. An anchor 1300 tall makes it negative, so inset 4 is
                        // used instead.
                        int height =(int) (ScreenMetrics.getInstance().getHeight() * 0.6f - getAnchorView(TitledActivity.this).getHeight() - (paddingView != null ? paddingView.getHeight() : 0));
                        if (height <= 0)
                            setBottomHeight(TitledActivity.this, ScreenMetrics.getInstance().getInset(4));
                        else
                            setBottomHeight(TitledActivity.this, height);
                    }
                });
            else
                setBottomBarHeight(ScreenMetrics.getInstance().getInset(4));
        }
    }

    /** Fills the page's native ad area; a page without one leaves it empty. */
    public void setupAdArea(ViewGroup adContainer) {
    }

    public final void setBottomBarHeight(int px) {
        ViewGroup.LayoutParams layoutParams = bottomBar.getLayoutParams();
        // Floored at 15 dp, so a zero or negative request still leaves a 15 dp bar.
        layoutParams.height = Math.max(px, DensityUtils.dpToPx(15.0F));
        bottomBar.setLayoutParams(layoutParams);
    }

    /** The bottom inset reached the screen: the bottom bar takes its height. */
    public void applyBottomInset(int bottom) {
        setBottomBarHeight(bottom);
    }

    public static void setBottomHeight(TitledActivity activity, int target) {
        activity.applyBottomInset(target);
    }
}
