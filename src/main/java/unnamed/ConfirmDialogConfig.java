package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * A card dialog that asks one question: a title, a message and up to three buttons (positive,
 * negative, neutral; a null text leaves the button out), styled as the other card dialogs. A button closes the dialog and then runs
 * its action; closing it any other way runs dismissAction. Each action may be null.
 */
public final class ConfirmDialogConfig implements CardPage {
    public final String title;
    public final String message;
    public final String positiveText;
    public final String negativeText;
    public final String neutralText;
    public final Runnable positiveAction;
    public final Runnable negativeAction;
    public final Runnable neutralAction;
    public final Runnable dismissAction;
    public LinearLayout container;
    public EndIconHost host;
    public boolean finished;

    public ConfirmDialogConfig(String title, String message, String positiveText, String negativeText, String neutralText,
                               Runnable positiveAction, Runnable negativeAction, Runnable neutralAction, Runnable dismissAction) {
        this.title = title;
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.neutralText = neutralText;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        this.neutralAction = neutralAction;
        this.dismissAction = dismissAction;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        this.container = new LinearLayout(parent.getContext());
        this.container.setOrientation(LinearLayout.VERTICAL);
        this.container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this.container;
    }

    @Override
    public void bindView(EndIconHost host, Parcelable payload) {
        this.host = host;
        LinearLayout c = this.container;
        if (c == null) {
            return;
        }
        c.removeAllViews();
        Context context = host.getContext();
        int primary = context.getColor(R.color.menu_item_txt_color);
        int secondary = context.getColor(R.color.menu_sub_item_txt_color);

        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17f);
            titleView.setTextColor(primary);
            titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            c.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        if (message != null) {
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(14f);
            messageView.setTextColor(secondary);
            LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            messageParams.topMargin = dp(context, 10);
            c.addView(messageView, messageParams);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        addButton(buttons, context, negativeText, primary, false, negativeAction);
        addButton(buttons, context, neutralText, primary, false, neutralAction);
        addButton(buttons, context, positiveText, primary, true, positiveAction);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonsParams.topMargin = dp(context, 18);
        c.addView(buttons, buttonsParams);
    }

    private void addButton(LinearLayout buttons, Context context, String text, int color, boolean primary, Runnable action) {
        if (text == null) {
            return;
        }
        TextView button = new TextView(context);
        button.setText(text);
        button.setMaxLines(2);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(15f);
        button.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        button.setTextColor(primary ? primaryColor(context) : color);
        button.setPadding(dp(context, 10), dp(context, 8), dp(context, 10), dp(context, 8));
        button.setBackgroundResource(R.drawable.dna_dialog_action_bg);
        button.setOnClickListener(v -> finish(action));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(context, 52), 1);
        if (buttons.getChildCount() > 0) {
            params.leftMargin = dp(context, 12);
        }
        buttons.addView(button, params);
    }

    /** The theme's colorPrimary, else the app's primary colour. */
    private static int primaryColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return context.getColor(R.color.primary);
    }

    private static int dp(Context context, int value) {
        return Math.round(context.getResources().getDisplayMetrics().density * value);
    }

    /** Closes the dialog once, then runs the button's action. */
    public void finish(Runnable action) {
        if (finished) {
            return;
        }
        finished = true;
        if (host != null) {
            host.onDismiss();
        }
        if (action != null) {
            action.run();
        }
    }

    @Override
    public void onClose(EndIconHost host) {
        if (!finished) {
            finished = true;
            if (dismissAction != null) {
                dismissAction.run();
            }
        }
    }
}
