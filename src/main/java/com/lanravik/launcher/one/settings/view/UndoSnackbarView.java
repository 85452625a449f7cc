/*
 * Shows a message with one action button and hides itself after a timeout. show cancels any
 * pending dismissal, stores the action and posts dismissRunnable on a main-looper handler. hide
 * cancels that dismissal, clears the stored action and sets the view GONE. The click listener on
 * the action view is attached once in onFinishInflate.
 */
package com.lanravik.launcher.one.settings.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import unnamed.AccessibilityApi29;
import unnamed.ActionClickListener2;
import unnamed.DispatchRunnable7;

public class UndoSnackbarView extends LinearLayout {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable7 dismissRunnable = new DispatchRunnable7(5, this);
    public TextView messageView;
    public TextView actionView;
    public Runnable pendingAction;

    public UndoSnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Both ids must exist in the inflated layout; a missing action view makes the
        // setOnClickListener call below throw.
        messageView = findViewById(R.id.undo_snackbar_message);
        actionView = findViewById(R.id.undo_snackbar_action);
        ActionClickListener2 undoListener = new ActionClickListener2(12, this);
        actionView.setOnClickListener(undoListener);
    }

    public final void hide() {
        handler.removeCallbacks(dismissRunnable);
        pendingAction = null;
        setVisibility(GONE);
    }

    public final void show(CharSequence message, Runnable action) {
        // Removing the earlier dismissal first means a repeated show restarts the timeout instead
        // of closing early.
        handler.removeCallbacks(dismissRunnable);
        pendingAction = action;
        setVisibility(VISIBLE);
        messageView.setText(message);
        AccessibilityManager accessibilityManager;
        long timeoutMs;
        // Use the accessibility timeout on API 29+, otherwise 5 seconds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && (accessibilityManager = getContext().getSystemService(AccessibilityManager.class)) != null) {
            // If getSystemService returns null on API 29 or later, the fixed 5000ms delay is used
            // as well.
            timeoutMs = AccessibilityApi29.getRecommendedTimeout(accessibilityManager);
        } else {
            timeoutMs = 5000L;
        }
        handler.postDelayed(dismissRunnable, timeoutMs);
    }
}
