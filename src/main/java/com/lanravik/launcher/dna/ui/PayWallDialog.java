package com.lanravik.launcher.dna.ui;

import dialogtext.TextConfig;

import callback.ActionCallback;

import com.lanravik.core.utils.KeyboardUtils;

import share.ShareHelper;

import debug.DebugConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.one.home.DnaLauncher;

/**
 * Bottom dialog that asks the user to share, with a title, message, subtitle and button that are
 * each shown or hidden from a DialogText. DialogBuilder fills that DialogText, and showFor() binds
 * it, attaches the dialog to a parent and posts an update_sys_ui event to a target class; hide()
 * posts the same event again. onFrameCreated() shows the current count from AppSettings, and a tap
 * on the share action queues the share step before hiding.
 */
public class PayWallDialog extends BottomPopLayout {

    public View actionView;
    public TextView titleView, messageView, subtitleView, buttonView;
    public TextView countView;

    /**
     * Receiver of the update_sys_ui posts; it is set only in showFor(), so hide() before any show
     * posts to a null class.
     */
    public Class targetClass;

    public PayWallDialog(Context context) {
        super(context);
    }

    public static class DialogText {
        public TextConfig title;
        public TextConfig message;
        /** The smaller line under the message (msg_subtitle); hidden when not set. */
        public TextConfig subtitle;
        public TextConfig button;
    }

    /**
     * textRes wins over text; with neither, or with no config (a line the builder did not set), the
     * view is hidden.
     */
    private void bindText(TextView textView, TextConfig config) {
        // For example, a config with textRes 0 and text Hi shows Hi, while a config with textRes 0
        // and empty text hides the line.
        textView.setVisibility(VISIBLE);
        if (config == null) {
            textView.setVisibility(GONE);
        } else if (config.textRes != 0) {
            textView.setText(config.textRes);
        } else if (!TextUtils.isEmpty(config.text)) {
            textView.setText(config.text);
        } else {
            textView.setVisibility(GONE);
        }
    }

    @Override
    public void onFrameReady() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        subtitleView = findViewById(R.id.msg_subtitle);
        buttonView = findViewById(R.id.dialog_ok);

        countView = findViewById(R.id.pay_wall_count);
        actionView = findViewById(R.id.share_action);
    }

    @Override
    public void onFrameCreated() {
        // 拦截点击事件
        buttonView.setOnClickListener(this);
        actionView.setOnClickListener(this);

        // A positive count is shown as its plural text joined to the share action label with a dot
        // separator; zero or less hides the line.
        if (AppSettings.getInstance().getCount() > 0) {
            countView.setVisibility(VISIBLE);
            String str1 = getResources().getQuantityString(R.plurals.paywall_count, AppSettings.getInstance().getCount(), AppSettings.getInstance().getCount());
            String str2 = getResources().getString(R.string.share_action);
            countView.setText(str1 + " ‧ " + str2);
        } else {
            countView.setVisibility(GONE);
        }
    }

    @Override
    public void hide() {
        super.hide();
        KeyboardUtils.postTo(targetClass, getContext(), "update_sys_ui");
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_wall_dialog;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == actionView) {
            // The callback is set before hide() so the share runs as part of closing; in test mode
            // it only marks the app as shared instead of opening the share flow.
            setEndCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    if (DebugConfig.testMode) {
                        AppSettings.getInstance().setShared(true);
                    } else {
                        ShareHelper.share(getContext());
                    }
                }
            });
            hide();
        } else if (v == buttonView) {
            hide();
        }
    }

    public void show(ViewGroup parent, DialogText content) {
        showFor(DnaLauncher.class, parent, content);
    }

    /**
     * Views come from onFrameReady(), so that must have run first, and content must not be null;
     * its four lines are bound before the dialog is attached, so it appears with its final text.
     */
    public void showFor(Class targetClazz, ViewGroup parent, DialogText content) {
        this.targetClass = targetClazz;

        bindText(titleView, content.title);
        bindText(messageView, content.message);
        bindText(subtitleView, content.subtitle);
        bindText(buttonView, content.button);

        attachToParent(parent);
        KeyboardUtils.postTo(targetClazz, getContext(), "update_sys_ui");

        super.initPosition();
    }

    /**
     * Each setter replaces its line with a new TextConfig carrying only a resource id.
     */
    public static class DialogBuilder {
        public DialogText content;

        public DialogBuilder() {
            content = new DialogText();
        }

        /**
         * Returns the builder's own DialogText, not a copy, so setters called after build() still
         * change it.
         */
        public DialogText build() {
            return content;
        }

        public DialogBuilder setMessage(int resId) {
            content.message = new TextConfig();
            content.message.textRes = resId;
            return this;
        }

        /** The message line, under the title. */
        public DialogBuilder setDescription(int resId) {
            return setMessage(resId);
        }

        /** The smaller line under the message. */
        public DialogBuilder setSubtitle(int resId) {
            content.subtitle = new TextConfig();
            content.subtitle.textRes = resId;
            return this;
        }

        /** A note under the message, shown on the subtitle line. */
        public DialogBuilder setNote(int resId) {
            return setSubtitle(resId);
        }

        public DialogBuilder setButton(int resId) {
            content.button = new TextConfig();
            content.button.textRes = resId;
            return this;
        }

        public DialogBuilder setTitle(int resId) {
            content.title = new TextConfig();
            content.title.textRes = resId;
            return this;
        }
    }

}
