package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.R;

/**
 * First-run membership offer (layout 4, draft step 5). The two options (1 subscription, 2 one-time)
 * go through FirstRunView.setPhase; the purchase button opens the billing manager, as the other
 * paywalls' upgrade actions do. Back (OnboardingClickListener 7) and "not now" (8) leave the offer;
 * the retry line (11) probes billing again. bind shows EntitlementState's RetryPolicy; the offer
 * itself stays in force: nothing here grants anything.
 */
public final class FirstRunUpgradeView extends FrameLayout {
    public final FirstRunView host;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView primaryOption;
    public final TextView secondaryOption;
    public final MaterialButton purchaseButton;
    public final TextView retryView;
    public final ProgressBar progressView;
    public final TextView leftHint;
    public final TextView rightHint;

    public FirstRunUpgradeView(Context context, FirstRunView host, FirstRunDraft draft) {
        super(context);
        this.host = host;
        if (context instanceof ThemeContext) {
            setBackground(new GlowDrawable((ThemeContext) context));
        }
        int side = ClampUtils.dp(context, 24f);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(side, side, side, side);

        titleView = ClampUtils.createText(context, R.string.pro_upgrade_prompt_title, 24f, R.color.first_run_text, true);
        content.addView(titleView, row(context, 0f));
        messageView = ClampUtils.createText(context, R.string.pro_upgrade_prompt_pro_desc, 15f,
                R.color.first_run_text_secondary, false);
        content.addView(messageView, row(context, 8f));

        primaryOption = option(context, R.string.member_plan_subscription);
        primaryOption.setOnClickListener(new PhaseClick(host, 1));
        content.addView(primaryOption, row(context, 24f));
        secondaryOption = option(context, R.string.pro_one_time_purchase);
        secondaryOption.setOnClickListener(new PhaseClick(host, 2));
        content.addView(secondaryOption, row(context, 8f));

        purchaseButton = ClampUtils.createButton(context, context.getString(R.string.pro_purchase_go),
                "first_run_upgrade_purchase");
        purchaseButton.setOnClickListener(new PurchaseClick(host));
        content.addView(purchaseButton, row(context, 24f));

        retryView = hint(context, R.string.prompt_click_retry);
        retryView.setOnClickListener(new OnboardingClickListener(host, 11));
        retryView.setVisibility(GONE);
        content.addView(retryView, row(context, 8f));

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressParams.topMargin = ClampUtils.dp(context, 16f);
        content.addView(progressView, progressParams);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ClampUtils.dp(context, 48f);
        addView(content, contentParams);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setPadding(side, 0, side, side);
        leftHint = hint(context, R.string.first_run_permission_back);
        leftHint.setOnClickListener(new OnboardingClickListener(host, 7));
        bottom.addView(leftHint, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        rightHint = hint(context, R.string.first_run_permission_not_now);
        rightHint.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightHint.setOnClickListener(new OnboardingClickListener(host, 8));
        bottom.addView(rightHint, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(bottom, bottomParams);

        bind(EntitlementState.INSTANCE.retry);
    }

    /**
     * Options can be picked while billing offers them (state 2) and nothing runs; the picked one is
     * highlighted. Purchase needs a picked option and a ready connection. The retry line shows
     * when billing answered without an offer or the last check failed, the progress while an
     * answer or a request is outstanding.
     */
    public final void bind(RetryPolicy retry) {
        Context context = getContext();
        boolean busy = retry.isBusy();
        bindOption(context, primaryOption, retry.primaryState == 2 && !busy, retry.getPlan() == 1);
        bindOption(context, secondaryOption, retry.secondaryState == 2 && !busy, retry.getPlan() == 2);
        boolean canBuy = retry.isReady() && retry.getPlan() != 0;
        purchaseButton.setEnabled(canBuy);
        purchaseButton.setAlpha(canBuy ? 1.0f : 0.38f);
        boolean waiting = busy || retry.resolveState() == 1;
        progressView.setVisibility(waiting ? VISIBLE : GONE);
        boolean failed = !busy && retry.offerState == 1
                && (retry.resolveState() == 3 || retry.connectionState == 4 || retry.status == 3);
        retryView.setVisibility(failed ? VISIBLE : GONE);
    }

    private static void bindOption(Context context, TextView option, boolean enabled, boolean selected) {
        option.setEnabled(enabled);
        option.setAlpha(enabled ? 1.0f : 0.38f);
        option.setSelected(selected);
        option.setBackgroundColor(context.getColor(selected ? R.color.first_run_accent_halo : R.color.first_run_chip));
    }

    private static TextView option(Context context, int textRes) {
        TextView text = ClampUtils.createText(context, textRes, 16f, R.color.first_run_text, true);
        int padding = ClampUtils.dp(context, 16f);
        text.setPadding(padding, padding, padding, padding);
        text.setMinHeight(ClampUtils.dp(context, 56f));
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setBackgroundColor(context.getColor(R.color.first_run_chip));
        return text;
    }

    private static LinearLayout.LayoutParams row(Context context, float topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ClampUtils.dp(context, topMarginDp);
        return params;
    }

    private static TextView hint(Context context, int textRes) {
        TextView text = ClampUtils.createText(context, textRes, 15f, R.color.first_run_text, false);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setMinHeight(ClampUtils.dp(context, 48f));
        text.setGravity(Gravity.CENTER_VERTICAL);
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            text.setBackgroundResource(ripple.resourceId);
        }
        return text;
    }

    /** Picks option 1 or 2 of the offer. */
    static final class PhaseClick implements View.OnClickListener {
        final FirstRunView host;
        final int action;

        PhaseClick(FirstRunView host, int action) {
            this.host = host;
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            host.setPhase(action);
        }
    }

    /** Opens the billing manager while the offer step is shown. */
    static final class PurchaseClick implements View.OnClickListener {
        final FirstRunView host;

        PurchaseClick(FirstRunView host) {
            this.host = host;
        }

        @Override
        public void onClick(View view) {
            if (host.isRestoreStage()) {
                BillingNavigator.openBillingManager(view.getContext());
            }
        }
    }
}
