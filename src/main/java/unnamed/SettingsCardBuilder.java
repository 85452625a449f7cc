/*
 * Builds a rounded dialog card for either a name prompt or a confirmation. createView makes the
 * empty vertical container. restoreState fills it with a title, then either a name field (when
 * initialName is set) or an optional message, then a row of Cancel and confirm buttons. The
 * confirm button's listener is built with this card and the holder, and confirm passes a trimmed,
 * non-empty name to callback or runs onConfirm before it dismisses the holder. createView must run
 * before restoreState, which does nothing while container is null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class SettingsCardBuilder implements ViewHolderFactory {
    /**
     * titleRes is the heading; title is the optional message under it, shown only when there is no
     * name field.
     */
    public final int titleRes;
    public final String title;
    /**
     * A non-null value switches the card to name entry and prefills the field; null shows the
     * title message instead.
     */
    public final String initialName;
    public final int confirmRes;
    /**
     * When true, the confirm button is filled with the delete colour instead of the theme colour.
     */
    public final boolean isDeletable;
    /** Gets the entered name: a MultiTaskAction (handle) or a Consumer (accept). */
    public final Object callback;
    public final Runnable onConfirm;

    /**
     * Set by createView and filled by restoreState; nameInput stays null unless a name field was
     * built.
     */
    public LinearLayout container;
    public EditText nameInput;

    public SettingsCardBuilder(int titleRes, String title, String initialName, int confirmRes, boolean isDeletable, Object callback, Runnable onConfirm) {

        this.titleRes = titleRes;
        this.title = title;
        this.initialName = initialName;
        this.confirmRes = confirmRes;
        this.isDeletable = isDeletable;
        this.callback = callback;
        this.onConfirm = onConfirm;
    }

    /**
     * Rounds dp times the display density, so 52 dp at density 2.75 gives 143 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public final TextView createButton(Context context, int label, boolean isPrimary) {
        TextView primary = new TextView(context);
        primary.setText(label);
        primary.setMaxLines(2);
        primary.setEllipsize(TextUtils.TruncateAt.END);
        primary.setGravity(Gravity.CENTER);
        primary.setIncludeFontPadding(false);
        primary.setTextSize(15f);
        primary.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        boolean isDeleteAction = isDeletable;
        // Primary text takes contrastColor of the fill it sits on (the delete or theme colour);
        // the cancel button uses the panel title colour.
        int textColor = isPrimary ? ImageUtils.contrastColor(isDeleteAction ? context.getColor(R.color.delete_color) : ImageUtils.getThemeColor(context)) : context.getColor(R.color.panel_title_color);
        primary.setTextColor(textColor);
        primary.setClickable(true);
        primary.setFocusable(true);
        // The 52 dp minimum matches the row height that restoreState gives each button.
        primary.setMinHeight(dpToPx(context, 52));
        primary.setPadding(dpToPx(context, 10), dpToPx(context, 8), dpToPx(context, 10), dpToPx(context, 8));
        int radius = dpToPx(context, 28);
        int fillColor = isPrimary ? (isDeleteAction ? context.getColor(R.color.delete_color) : ImageUtils.getThemeColor(context)) : context.getColor(R.color.setting_bg);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setColor(fillColor);
        bg.setCornerRadius(radius);
        // The white mask only sets the ripple's shape, clipping it to the same 28 dp rounded
        // rectangle as the fill.
        GradientDrawable mask = new GradientDrawable();
        mask.setShape(GradientDrawable.RECTANGLE);
        mask.setColor(Color.WHITE);
        mask.setCornerRadius(radius);
        int ripple = ImageUtils.getThemeColor(context);
        // The theme colour at alpha 45 of 255, about 18% opacity, for the press ripple.
        int rippleColor = Color.argb(45, Color.red(ripple), Color.green(ripple), Color.blue(ripple));
        primary.setBackground(new RippleDrawable(ColorStateList.valueOf(rippleColor), bg, mask));
        return primary;
    }

    /** The confirm button: the entered name goes to callback (rename), else onConfirm runs (delete); then the card closes. */
    public final void confirm(Loadable holder) {
        if (callback != null) {
            // With no field the name is empty and the callback is skipped; a blank entry is also
            // skipped, yet the card still closes.
            String name = nameInput != null ? nameInput.getText().toString().trim() : "";
            if (!name.isEmpty()) {
                // Any callback that is not a MultiTaskAction is cast to Consumer.
                if (callback instanceof MultiTaskAction) ((MultiTaskAction) callback).handle(name);
                else ((java.util.function.Consumer) callback).accept(name);
            }
        } else if (onConfirm != null) {
            onConfirm.run();
        }
        holder.dismiss();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup parent) {
        Context context = parent.getContext();
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(
                dpToPx(context, 22),
                dpToPx(context, 22),
                dpToPx(context, 22),
                dpToPx(context, 20)
        );
        GradientDrawable bg = MathUtils.createGradientDrawable(GradientDrawable.RECTANGLE);
        bg.setColor(context.getColor(R.color.setting_group_bg));
        bg.setCornerRadius(dpToPx(context, 24));
        // Math.max keeps the outline at least 1 px where 1 dp would round to 0.
        bg.setStroke(Math.max(1, dpToPx(context, 1)), context.getColor(R.color.settings_themes_divider));
        container.setBackground(bg);
        // Full width, with height wrapping the contents.
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public final void restoreState(Loadable holder, Parcelable state) {
        LinearLayout root = container;
        if (root == null) return;
        // Clearing first lets repeated calls rebuild the card instead of stacking a second set of
        // views.
        root.removeAllViews();
        Context context = holder.getContext();
        TextView titleView = new TextView(context);
        titleView.setText(titleRes);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(context.getColor(R.color.panel_title_color));
        titleView.setTextSize(21f);
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        titleView.setIncludeFontPadding(false);
        titleView.setLineSpacing(dpToPx(context, 2), 1f);
        root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (initialName != null) {
            EditText input = new EditText(context);
            input.setSingleLine(true);
            input.setText(initialName);
            input.setHint(R.string.icon_shape_custom_name_hint);
            // The whole prefilled name is selected on focus, so typing replaces it, and the field
            // takes focus right away below.
            input.setSelectAllOnFocus(true);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            input.setTextColor(context.getColor(R.color.panel_title_color));
            input.setHintTextColor(context.getColor(R.color.panel_subtitle_color));
            input.setTextSize(16f);
            input.setPadding(dpToPx(context, 14), 0, dpToPx(context, 14), 0);
            GradientDrawable inputBg = new GradientDrawable();
            inputBg.setShape(GradientDrawable.RECTANGLE);
            inputBg.setColor(context.getColor(R.color.setting_bg));
            inputBg.setCornerRadius(dpToPx(context, 12));
            inputBg.setStroke(Math.max(1, dpToPx(context, 1)), context.getColor(R.color.settings_themes_divider));
            input.setBackground(inputBg);
            nameInput = input;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(context, 48));
            lp.topMargin = dpToPx(context, 20);
            root.addView(input, lp);
            input.requestFocus();
        } else {
            String text = title;
            // A null or empty title adds no message view, leaving just the heading and buttons.
            if (!TextUtils.isEmpty(text)) {
                TextView messageView = new TextView(context);
                messageView.setText(text);
                messageView.setGravity(Gravity.CENTER);
                messageView.setTextColor(context.getColor(R.color.panel_subtitle_color));
                messageView.setTextSize(14f);
                messageView.setIncludeFontPadding(false);
                messageView.setLineSpacing(dpToPx(context, 4), 1f);
                LinearLayout.LayoutParams messageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                messageLp.topMargin = dpToPx(context, 14);
                root.addView(messageView, messageLp);
            }
        }
        LinearLayout actionRow = new LinearLayout(context);
        actionRow.setGravity(Gravity.CENTER);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelButton = createButton(context, R.string.common_cancel, false);
        TextView primaryButtonView = createButton(context, confirmRes, true);
        // Both buttons get width 0 and weight 1, so they split the row evenly, with a 12 dp gap
        // before the confirm button.
        actionRow.addView(cancelButton, new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1f));
        LinearLayout.LayoutParams primaryLp = new LinearLayout.LayoutParams(0, dpToPx(context, 52), 1f);
        primaryLp.leftMargin = dpToPx(context, 12);
        actionRow.addView(primaryButtonView, primaryLp);
        LinearLayout.LayoutParams actionLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        actionLp.topMargin = dpToPx(context, 24);
        root.addView(actionRow, actionLp);
        // The cancel listener is built with only the holder, and the confirm listener also gets
        // this card.
        ClickHandler3 cancelHandler = new ClickHandler3(5, holder);
        cancelButton.setOnClickListener(cancelHandler);
        ClickAction confirmHandler = new ClickAction(1, this, holder);
        primaryButtonView.setOnClickListener(confirmHandler);
    }
}
