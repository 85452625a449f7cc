package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.lanravik.launcher.R;

/**
 * First-run default-home step (layout 3, draft step 4): asks to make the launcher the home app.
 * The action button is OnboardingClickListener 3, which requests the home role or opens the home
 * settings by the step FirstRunView.resolvePermissionStep gives; back (left hint) goes back and
 * "not now" (right hint) goes on to stage 5. A reverted pro setting's notice shows above.
 */
public final class FirstRunPermissionView extends FrameLayout {
    public final FirstRunView host;
    /** The column that FirstRunView.updateNoticePosition moves below its notice. */
    public final LinearLayout contentView;
    public final TextView titleView;
    public final TextView messageView;
    public final TextView noticeView;
    public final MaterialButton actionButton;
    public final TextView leftHint;
    public final TextView rightHint;
    public int step;

    public FirstRunPermissionView(Context context, FirstRunView host, FirstRunDraft draft,
                                  PreviewLook look, CharSequence notice) {
        super(context);
        this.host = host;
        if (context instanceof ThemeContext) {
            setBackground(new GlowDrawable((ThemeContext) context));
        }
        int side = ClampUtils.dp(context, 24f);

        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setPadding(side, side, side, side);

        noticeView = ClampUtils.createText(context, 0, 13f, R.color.first_run_text_secondary, false);
        if (notice == null || notice.length() == 0) {
            noticeView.setVisibility(GONE);
        } else {
            noticeView.setText(notice);
        }
        contentView.addView(noticeView, wrapRow(context, 0f));

        titleView = ClampUtils.createText(context, R.string.set_as_default_launcher, 24f, R.color.first_run_text, true);
        contentView.addView(titleView, wrapRow(context, 8f));
        messageView = ClampUtils.createText(context, R.string.set_as_default_launcher_subtitle, 15f,
                R.color.first_run_text_secondary, false);
        contentView.addView(messageView, wrapRow(context, 8f));

        actionButton = ClampUtils.createButton(context, context.getString(R.string.set_as_default_launcher),
                "first_run_permission_action");
        actionButton.setOnClickListener(new OnboardingClickListener(host, 3));
        contentView.addView(actionButton, wrapRow(context, 24f));

        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = ClampUtils.dp(context, 48f);
        addView(contentView, contentParams);

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setPadding(side, 0, side, side);
        leftHint = hint(context, R.string.first_run_permission_back);
        leftHint.setOnClickListener(new OnboardingClickListener(host, 18));
        bottom.addView(leftHint, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        rightHint = hint(context, R.string.first_run_permission_not_now);
        rightHint.setGravity(Gravity.END);
        rightHint.setOnClickListener(new OnboardingClickListener(host, 4));
        bottom.addView(rightHint, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(bottom, bottomParams);
    }

    private static LinearLayout.LayoutParams wrapRow(Context context, float topMarginDp) {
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

    /**
     * Shows the step resolvePermissionStep gives: 1 the role request, 2 the role request after a
     * denial, 3 the home settings (no role request left), 4 already home, nothing to ask.
     */
    public final void showStep(int step) {
        this.step = step;
        messageView.setText(step == 2 ? R.string.default_launcher_prompt_message : R.string.set_as_default_launcher_subtitle);
        actionButton.setText(step == 3 ? R.string.setting_set_as_default_launcher : R.string.set_as_default_launcher);
        actionButton.setVisibility(step == 4 ? View.GONE : View.VISIBLE);
    }
}
