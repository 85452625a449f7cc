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
 * First-run restore step (layouts 6 and 7): restores a backup file before the launcher starts.
 * FirstRunView.bindRestoreView fills it from the restore panel's state: staged (pick a file,
 * OnboardingClickListener 15), ready with a preview (restore, 16, or choose another file, 17) and
 * restoring (progress). "Not now" (12) leaves the restore step.
 */
public final class FirstRunRestoreView extends FrameLayout {
    public final FirstRunView host;
    /** Title and subtitle; hidden while the restore runs. */
    public final LinearLayout header;
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout errorGroup;
    public final TextView errorTitle;
    public final TextView errorBody;
    public final TextView retryHint;
    public final MaterialButton pickButton;
    public final LinearLayout previewCard;
    public final View previewDivider;
    public final TextView styleValue;
    public final TextView dateValue;
    public final MaterialButton restoreButton;
    public final ProgressBar progressView;

    public FirstRunRestoreView(Context context, FirstRunView host) {
        super(context);
        this.host = host;
        if (context instanceof ThemeContext) {
            setBackground(new GlowDrawable((ThemeContext) context));
        }
        int side = ClampUtils.dp(context, 24f);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(side, side, side, side);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        titleView = ClampUtils.createText(context, R.string.first_run_restore_from_backup, 24f, R.color.first_run_text, true);
        header.addView(titleView, row(context, 0f));
        subtitleView = ClampUtils.createText(context, 0, 15f, R.color.first_run_text_secondary, false);
        header.addView(subtitleView, row(context, 8f));
        content.addView(header, row(context, 0f));

        errorGroup = new LinearLayout(context);
        errorGroup.setOrientation(LinearLayout.VERTICAL);
        errorTitle = ClampUtils.createText(context, 0, 15f, R.color.first_run_error, true);
        errorGroup.addView(errorTitle, row(context, 0f));
        errorBody = ClampUtils.createText(context, 0, 14f, R.color.first_run_text_secondary, false);
        errorGroup.addView(errorBody, row(context, 4f));
        retryHint = ClampUtils.createText(context, R.string.prompt_click_retry, 14f, R.color.first_run_text_secondary, false);
        errorGroup.addView(retryHint, row(context, 4f));
        errorGroup.setVisibility(GONE);
        content.addView(errorGroup, row(context, 16f));

        pickButton = ClampUtils.createButton(context, context.getString(R.string.first_run_restore_pick),
                "first_run_restore_pick");
        pickButton.setOnClickListener(new OnboardingClickListener(host, 15));
        content.addView(pickButton, row(context, 24f));

        previewCard = new LinearLayout(context);
        previewCard.setOrientation(LinearLayout.VERTICAL);
        int cardPadding = ClampUtils.dp(context, 16f);
        previewCard.setPadding(cardPadding, cardPadding, cardPadding, cardPadding);
        previewCard.setBackgroundColor(context.getColor(R.color.first_run_chip));
        styleValue = ClampUtils.createText(context, 0, 16f, R.color.first_run_text, true);
        previewCard.addView(styleValue, row(context, 0f));
        previewDivider = new View(context);
        previewDivider.setBackgroundColor(context.getColor(R.color.first_run_line));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, ClampUtils.dp(context, 1f)));
        dividerParams.topMargin = ClampUtils.dp(context, 8f);
        dividerParams.bottomMargin = ClampUtils.dp(context, 8f);
        previewCard.addView(previewDivider, dividerParams);
        dateValue = ClampUtils.createText(context, 0, 14f, R.color.first_run_text_secondary, false);
        previewCard.addView(dateValue, row(context, 0f));
        TextView otherFile = hint(context, R.string.first_run_restore_other);
        otherFile.setOnClickListener(new OnboardingClickListener(host, 17));
        previewCard.addView(otherFile, row(context, 8f));
        previewCard.setVisibility(GONE);
        content.addView(previewCard, row(context, 24f));

        restoreButton = ClampUtils.createButton(context, context.getString(R.string.backup_restore_preview_confirm),
                "first_run_restore_action");
        restoreButton.setOnClickListener(new OnboardingClickListener(host, 16));
        content.addView(restoreButton, row(context, 16f));

        progressView = new ProgressBar(context);
        progressView.setIndeterminate(true);
        progressView.setVisibility(GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.gravity = Gravity.CENTER_HORIZONTAL;
        progressParams.topMargin = ClampUtils.dp(context, 24f);
        content.addView(progressView, progressParams);

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ClampUtils.dp(context, 48f);
        addView(content, contentParams);

        TextView notNow = hint(context, R.string.first_run_permission_not_now);
        notNow.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        notNow.setPadding(side, 0, side, 0);
        notNow.setOnClickListener(new OnboardingClickListener(host, 12));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        bottomParams.bottomMargin = side;
        addView(notNow, bottomParams);
    }

    private static LinearLayout.LayoutParams row(Context context, float topMarginDp) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ClampUtils.dp(context, topMarginDp);
        return params;
    }

    private static TextView hint(Context context, int textRes) {
        TextView text = ClampUtils.createText(context, textRes, 15f, R.color.first_run_accent, false);
        text.setTypeface(Typeface.DEFAULT_BOLD);
        text.setMinHeight(ClampUtils.dp(context, 48f));
        text.setGravity(Gravity.CENTER_VERTICAL);
        TypedValue ripple = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
            text.setBackgroundResource(ripple.resourceId);
        }
        return text;
    }
}
