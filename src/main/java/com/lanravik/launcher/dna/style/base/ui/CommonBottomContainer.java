/*
 * Hosts one caller-supplied view inside the fl_root frame of view_common_container, on top of
 * BottomPopLayout. addCustomView or addCustomViewWithMargin places the view and records a
 * CanCloseCheck, which canInterceptScroll then consults. show and hide send update_sys_ui only
 * when the flag given at show time is set.
 */
package com.lanravik.launcher.dna.style.base.ui;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import screen.ScreenMetrics;
import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.BottomPopLayout;

public class CommonBottomContainer extends BottomPopLayout {
    public View customView;
    public FrameLayout contentFrame;
    public CanCloseCheck closeCheck;

    public boolean notifySysUi = true;

    public CommonBottomContainer(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        contentFrame = findViewById(R.id.fl_root);
    }

    @Override
    public void onFrameCreated() {

    }

    @Override
    public void hide() {
        super.hide();
        if (notifySysUi) KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }

    /**
     * Reads the frame's first child, or null while the frame is empty, rather than the customView
     * field.
     */
    public View getContentView() {
        if (contentFrame.getChildCount() == 0) return null;
        return contentFrame.getChildAt(0);
    }

    public View getCustomView() {
        return customView;
    }

    @Override
    public boolean canInterceptScroll() {
        // closeCheck is set only by the addCustomView methods, so one of them must run before this
        // is queried.
        return closeCheck.canClose();
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_common_container;
    }

    @Override
    public void onHide() {

    }

    @Override
    public int[] getPaddings() {
        return null;
    }

    public void show(ViewGroup root) {
        showWithSystemUi(root, true);
    }
    public void showWithSystemUi(ViewGroup root, boolean updateSysUi) {
        this.notifySysUi = updateSysUi;
        close();
        attachToParent(root);
        super.initPosition();
        if (updateSysUi) KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }

    public void addCustomView(View view, int height, CanCloseCheck closeCheck) {
        addCustomViewWithMargin(view, height, false, closeCheck);
    }
    /**
     * The height becomes the view's exact height at full width; with applyButtonMargins the bottom
     * margin is ScreenMetrics inset 4. Each call adds another child to the frame but keeps only
     * the latest view and check.
     */
    public void addCustomViewWithMargin(View view, int height, boolean applyButtonMargins, CanCloseCheck closeCheck) {
        customView = view;
        this.closeCheck = closeCheck;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        if (applyButtonMargins) {
            params.bottomMargin = ScreenMetrics.getInstance().getInset(4);
        }
        contentFrame.addView(view, params);
    }

    public interface CanCloseCheck {
        boolean canClose();
    }
}
