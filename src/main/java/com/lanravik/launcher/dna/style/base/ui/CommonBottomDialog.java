/*
 * A bottom dialog with a title, a message, three buttons and an optional content frame, on top of
 * BottomPopLayout. bindConfig copies a DialogConfig's texts into the views and keeps the config,
 * so onClick can route each button to its listener after hiding. The clicked flag separates a
 * button dismissal from any other hide: onHide runs the cancel callback only when no click was
 * recorded.
 */
package com.lanravik.launcher.dna.style.base.ui;

import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import callback.ActionCallback;
import dialogtext.TextConfig;
import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.ui.BottomPopLayout;

public class CommonBottomDialog extends BottomPopLayout {

    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public FrameLayout contentFrame;

    public boolean notifySysUi = true;
    public DialogConfig config;

    public ActionCallback cancelCallback;
    /**
     * Set by every click through onClick and never cleared, so once any view has been clicked,
     * this instance no longer runs the cancel callback.
     */
    public boolean clicked;

    public CommonBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_message);
        positiveButton = findViewById(R.id.tv_ok);
        negativeButton = findViewById(R.id.tv_cancel);
        neutralButton = findViewById(R.id.tv_neutral);
        contentFrame = findViewById(R.id.fl_root);
    }

    @Override
    public void onFrameCreated() {
        LayoutUtils.setClickListeners(this, positiveButton, negativeButton, neutralButton);
    }

    @Override
    public void hide() {
        super.hide();
        if (notifySysUi) KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_common_bottom_dialog;
    }

    @Override
    public void onHide() {
        if (!clicked && cancelCallback != null) {
            cancelCallback.onAction();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Set before the button checks, so even a click on a view other than the three buttons
        // suppresses the cancel callback. config must already be bound, because each branch reads
        // it.
        clicked = true;
        if (v == positiveButton) {
            hide();
            if (config.positiveListener != null) config.positiveListener.onClick();
        } else if (v == negativeButton) {
            hide();
            if (config.negativeListener != null) config.negativeListener.onClick();
        } else if (v == neutralButton) {
            hide();
            if (config.neutralListener != null) config.neutralListener.onClick();
        }
    }

    public void setCancelFromOutSide(ActionCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }
    public void setCustomView(View view) {
        contentFrame.addView(view);
    }

    public void bindConfig(DialogConfig config) {
        this.config = config;
        bindTextView(titleView, config.title);
        bindTextView(messageView, config.message);
        // Positive and negative keep the layout's own text when their config is null, whereas
        // title, message and neutral are hidden when null.
        if (config.positive != null) bindTextView(positiveButton, config.positive);
        if (config.negative != null) bindTextView(negativeButton, config.negative);
        bindTextView(neutralButton, config.neutral);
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

    public View addContentView(int layoutRes) {
        // Inflated without a parent, so the layout's root layout_ attributes are not applied and
        // the frame's default parameters are used instead.
        View view = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        contentFrame.addView(view);
        return view;
    }

    public final void bindTextView(TextView textView, TextConfig content) {
        if (content == null) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // textRes takes priority over text; a TextConfig with neither a resource nor non-empty
        // text hides the view, just as a null one does.
        if (content.textRes != 0) {
            textView.setText(content.textRes);
        } else if (!TextUtils.isEmpty(content.text)) {
            textView.setText(content.text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
