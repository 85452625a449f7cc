/*
 * Shows a bottom pop-up in which the user draws an unlock pattern, then runs a follow-up step if
 * the pattern matches the stored one. Each show method attaches the layout to a parent, positions
 * it and calls h(this) on the pattern view; hide calls G(this) on it. onPatternComplete encodes
 * the drawn pattern with PatternLockUtils.a and compares it with the pattern from LockSettings. A
 * match runs onVerified, or else opens the remembered folder card, and then closes the dialog; a
 * mismatch shows an error message. The "update_sys_ui" command is sent on show, and sent again on
 * hide when sysUiUpdate is set.
 */
package com.lanravik.launcher.dna.ui;

import callback.ActionCallback;
import card.Card;

import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.type.alphabetical.view.DnaScrollView;
import com.lanravik.launcher.dna.style.type.classical.view.item.FolderCard;
import com.lanravik.launcher.dna.user.LockSettings;

import java.util.List;

import pattern.PatternListener;

import com.andrognito.patternlockview.utils.PatternLockUtils;

public class VerifyDialog extends BottomPopLayout implements PatternListener {
    public DnaScrollView scrollView2;
    public TextView messageView;
    public PatternLockView patternLockView;
    /**
     * When both are set, this takes precedence over card.
     */
    public Runnable onVerified;
    public Card card;
    public int cardIndex;
    /**
     * Decides whether hide sends "update_sys_ui". Only showWithCallbackAndSysUi sets it.
     */
    public boolean sysUiUpdate;

    @Override
    public int getLayoutId() {
        return R.layout.folder_verify;
    }

    public VerifyDialog(Context context) {
        super(context);
    }

    /**
     * Looks up the views that onFrameCreated and the pattern callbacks rely on.
     */
    @Override
    public void onFrameReady() {
        messageView = findViewById(R.id.message);
        patternLockView = findViewById(R.id.pattern_lock_view);
        scrollView2 = findViewById(R.id.scroll_view);
    }

    @Override
    public void onFrameCreated() {
        addTrackedView(patternLockView);

        EventLogger.runOnLayout(scrollView2, false, new ActionCallback() {
            @Override
            public void onAction() {
                // In portrait the width is left as it is.
                if (isPortrait()) {
                    return;
                }
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollView2.getLayoutParams();
                // In landscape the scroll view becomes three quarters of getMinDimension(); for
                // example, 1080 gives 810 px.
                lp.width = (int) (getMinDimension() * 0.75f);
                scrollView2.setLayoutParams(lp);
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts on the pattern grid stops the page scrolling, so drawing the
                // pattern doesn't scroll the dialog. Scrolling is turned back on at ACTION_UP or
                // ACTION_CANCEL.
                Rect rect = new Rect();
                patternLockView.getGlobalVisibleRect(rect);
                int x = (int) ev.getX(); //currentX
                int y = (int) ev.getY(); //currentY
                if (rect.contains(x, y)) {
                    ((DnaScrollView) scrollView).setScrollingEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ((DnaScrollView) scrollView).setScrollingEnabled(true);
                break;
        }
        // Every event is still passed on, so the pattern view gets its touches whether or not
        // scrolling was turned off.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onPatternProgress(List pattern) {

    }

    @Override
    public void onPatternComplete(List pattern) {
        String latestPass = PatternLockUtils.a(patternLockView, pattern);
        // TextUtils.equals treats two nulls as equal and treats a null and a string as different.
        if (TextUtils.equals(LockSettings.getInstance().getPattern(), latestPass)) {
            if (onVerified != null) {
                onVerified.run();
            } else if (card != null) {
                ((FolderCard) card).openFolderInternal(true, cardIndex);
            }
            // The dialog closes only on a match, and only after the follow-up has run.
            hide();
        } else {
            patternLockView.l();
            // On a mismatch the dialog stays open so the user can try again.
            messageView.setText(R.string.pattern_invalid);
        }
    }

    @Override
    public void clearMessage() {
        messageView.setText("");
    }

    @Override
    public void hide() {
        super.hide();
        patternLockView.G(this);
        if (sysUiUpdate) {
            KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
        }
    }

    @Override
    public void onHide() {

    }

    /**
     * Stores the card and its index so that a match opens that folder. It sends "update_sys_ui" at
     * once and leaves sysUiUpdate unchanged.
     */
    public void showForCard(ViewGroup parent, Card card, int index) {
        this.card = card;
        this.cardIndex = index;
        attachToParent(parent);
        super.initPosition();
        patternLockView.h(this);
        KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
    }

    public void showWithCallback(ViewGroup parent, Runnable doAfterValidation) {
        // Same as the three-argument form, with the system UI command turned on.
        showWithCallbackAndSysUi(parent, doAfterValidation, true);
    }

    public void showWithCallbackAndSysUi(ViewGroup parent, Runnable doAfterValidation, boolean sysUi) {
        onVerified = doAfterValidation;
        this.sysUiUpdate = sysUi;
        attachToParent(parent);
        super.initPosition();
        patternLockView.h(this);
        if (sysUiUpdate) {
            KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
        }
    }

}
