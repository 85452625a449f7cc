package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The restore-membership dialog of the membership page (RevenueActivity.getRestoreDialog): a card
 * built in code with a title, a status slot (spinner, status icon, success particles), the body,
 * the account line, a hint, a list of reasons and two buttons. RevenueActivity sets its states;
 * while loading, stepRunnable walks the three loading messages and hintRunnable shows the hint.
 */
public final class ActionHandler2 {
    public static final int[] LOADING_STEPS = {R.string.restore_membership_loading_connecting,
            R.string.restore_membership_loading_account, R.string.restore_membership_loading_verify};

    public final Context context;
    public final Dialog dialog;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable stepRunnable = new DialogButtonAction(this, 2);
    public final Runnable hintRunnable = new DialogButtonAction(this, 3);
    public boolean showing;
    public boolean loading;
    public int loadingStep;
    public String accountText;
    /** Runs when the dialog is dismissed. */
    public Runnable onClosed;
    /** Runs after the result dialog's primary button. */
    public Runnable failureAction;
    public final LinearLayout panel;
    public final TextView titleView;
    public final ProgressBar loadingIndicator;
    public final StatusIconView statusIcon;
    public final ColorParticleView successAnimation;
    public final TextView bodyView;
    public final TextView accountView;
    public final TextView hintView;
    public final LinearLayout reasonsLayout;
    public final TextView primaryButton;
    public final TextView secondaryButton;

    public ActionHandler2(Activity activity) {
        Context context = activity;
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout backdrop = new FrameLayout(context);
        backdrop.setBackgroundColor(0x99000000);
        backdrop.setClickable(true);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER_HORIZONTAL);
        panel.setPadding(dp(24), dp(28), dp(24), dp(22));
        panel.setBackground(panelBackground(false));
        panel.setClickable(true);
        int width = Math.min(context.getResources().getDisplayMetrics().widthPixels - dp(64), dp(420));
        FrameLayout.LayoutParams panelParams = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        panelParams.gravity = Gravity.CENTER;
        backdrop.addView(panel, panelParams);
        titleView = addText(17, 20, 0xFF111111, true, 0);
        FrameLayout slot = new FrameLayout(context);
        LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(96));
        slotParams.topMargin = dp(14);
        panel.addView(slot, slotParams);
        successAnimation = new ColorParticleView(context);
        slot.addView(successAnimation, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        loadingIndicator = new ProgressBar(context);
        loadingIndicator.setIndeterminate(true);
        loadingIndicator.setIndeterminateTintList(ColorStateList.valueOf(0xFF008B78));
        slot.addView(loadingIndicator, new FrameLayout.LayoutParams(dp(54), dp(54), Gravity.CENTER));
        statusIcon = new StatusIconView(context);
        slot.addView(statusIcon, new FrameLayout.LayoutParams(dp(74), dp(74), Gravity.CENTER));
        bodyView = addText(Gravity.CENTER, 15, 0xFF202020, true, 10);
        accountView = addText(Gravity.CENTER, 13, 0xFF444444, false, 6);
        hintView = addText(Gravity.CENTER, 13, 0xFF444444, false, 10);
        reasonsLayout = new LinearLayout(context);
        reasonsLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams reasonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        reasonsParams.topMargin = dp(16);
        panel.addView(reasonsLayout, reasonsParams);
        primaryButton = addText(Gravity.CENTER, 15, 0xFFFFFFFF, true, 20);
        primaryButton.setMinHeight(dp(50));
        secondaryButton = addText(Gravity.CENTER, 15, 0xFF008B78, true, 8);
        secondaryButton.setMinHeight(dp(46));
        resetButtons();
        dialog.setContentView(backdrop, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> {
            showing = false;
            // Both pending runnables are removed so neither runs after the dialog has gone.
            handler.removeCallbacks(stepRunnable);
            handler.removeCallbacks(hintRunnable);
            if (successAnimation != null) {
                successAnimation.reset();
            }
            if (onClosed != null) {
                onClosed.run();
            }
        });
    }

    public final int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private TextView addText(int gravity, float size, int color, boolean bold, int topMarginDp) {
        TextView view = new TextView(context);
        view.setGravity(gravity);
        view.setTextSize(size);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(topMarginDp);
        panel.addView(view, params);
        return view;
    }

    /** 30 dp corners; the success palette when highlighted. */
    public final GradientDrawable panelBackground(boolean highlighted) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(30));
        background.setColor(highlighted ? 0xFFE3F7F3 : 0xFFFFFFFF);
        background.setStroke(dp(1), highlighted ? 0x55008B78 : 0x1F000000);
        return background;
    }

    public final CharSequence styledText(int res) {
        return context.getText(res);
    }

    public final void stopAnimations() {
        panel.animate().cancel();
        successAnimation.reset();
    }

    public final void resetButtons() {
        primaryButton.setVisibility(View.GONE);
        primaryButton.setOnClickListener(null);
        secondaryButton.setVisibility(View.GONE);
        secondaryButton.setOnClickListener(null);
    }

    public final void resetReasons() {
        reasonsLayout.removeAllViews();
        reasonsLayout.setVisibility(View.GONE);
    }

    /** The account line shows accountText when there is one; the hint waits for its text. */
    public final void resetDetails() {
        accountView.setText(accountText);
        accountView.setVisibility(accountText == null || accountText.isEmpty() ? View.GONE : View.VISIBLE);
        hintView.setVisibility(View.GONE);
    }

    /** A filled (or outlined) primary button with the label and click action. */
    public final void setPrimaryAction(int textRes, View.OnClickListener listener, boolean filled) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(18));
        background.setColor(filled ? 0xFF008B78 : 0);
        background.setStroke(dp(1), 0xFF008B78);
        primaryButton.setBackground(background);
        primaryButton.setTextColor(filled ? 0xFFFFFFFF : 0xFF008B78);
        primaryButton.setText(textRes);
        primaryButton.setOnClickListener(listener);
        primaryButton.setVisibility(View.VISIBLE);
    }

    /** The failure state: its title, body, hint and reasons, and a close button that then runs action. */
    public final void showFailure(ErrorMessage message, Runnable action) {
        showFailureWithActions(message, R.string.restore_membership_close, action, 0);
    }

    /** The failure state with a primary button (label, then action) and, unless 0, a secondary one that closes. */
    public final void showFailureWithActions(ErrorMessage message, int primaryRes, Runnable action, int secondaryRes) {
        showState(false, message.titleRes, message.bodyRes, message.hintRes, primaryRes, action);
        if (message.reasonRes.length > 0) {
            TextView reasonsTitle = new TextView(context);
            reasonsTitle.setText(message.reasonTitleRes);
            reasonsTitle.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            reasonsLayout.addView(reasonsTitle);
            for (int reason : message.reasonRes) {
                TextView row = new TextView(context);
                row.setText("\u2022 " + context.getString(reason));
                reasonsLayout.addView(row);
            }
            reasonsLayout.setVisibility(View.VISIBLE);
        }
        if (secondaryRes != 0) {
            secondaryButton.setText(secondaryRes);
            secondaryButton.setOnClickListener(new DialogButtonAction(this, 1));
            secondaryButton.setVisibility(View.VISIBLE);
        }
    }

    /** The success state: checked icon, particles, and a button that closes and runs action. */
    public final void showSuccess(int titleRes, int bodyRes, int hintRes, int actionRes, Runnable action) {
        showState(true, titleRes, bodyRes, hintRes, actionRes, action);
    }

    private void showState(boolean success, int titleRes, int bodyRes, int hintRes, int primaryRes, Runnable action) {
        stopAnimations();
        loading = false;
        handler.removeCallbacks(stepRunnable);
        handler.removeCallbacks(hintRunnable);
        resetButtons();
        resetReasons();
        panel.setBackground(panelBackground(success));
        loadingIndicator.setVisibility(View.GONE);
        statusIcon.state = success ? 2 : 3;
        statusIcon.invalidate();
        statusIcon.setVisibility(View.VISIBLE);
        successAnimation.setVisibility(success ? View.VISIBLE : View.GONE);
        if (success) {
            ValueAnimator rise = ValueAnimator.ofFloat(0.0f, 1.0f);
            rise.setDuration(1200L);
            rise.addUpdateListener(update -> {
                successAnimation.progress = (float) update.getAnimatedValue();
                successAnimation.invalidate();
            });
            successAnimation.animator = rise;
            rise.start();
        }
        resetDetails();
        titleView.setText(titleRes);
        bodyView.setText(bodyRes);
        hintView.setText(styledText(hintRes));
        hintView.setVisibility(View.VISIBLE);
        failureAction = action;
        setPrimaryAction(primaryRes, new DialogButtonAction(this, 4), true);
        dialog.show();
        applyLayout();
        animateIn();
    }

    /** Full-screen transparent window: the backdrop dims the screen itself. */
    public final void applyLayout() {
        showing = true;
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(-1, -1);
    }

    public final void animateIn() {
        panel.animate().cancel();
        panel.setAlpha(0.0f);
        panel.setScaleX(0.96f);
        panel.setScaleY(0.96f);
        panel.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(180L).start();
    }

    /** The next loading message, every 1.8 s while loading. */
    public final void nextLoadingStep() {
        if (!loading) {
            return;
        }
        loadingStep = (loadingStep + 1) % LOADING_STEPS.length;
        bodyView.setText(LOADING_STEPS[loadingStep]);
        handler.postDelayed(stepRunnable, 1800L);
    }

    public final void showHint() {
        if (loading) {
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /** A button that only closes the dialog. */
    public final void handle() {
        dialog.dismiss();
    }

    public final void release() {
        handler.removeCallbacksAndMessages(null);
        onClosed = null;
        dialog.dismiss();
    }
}
