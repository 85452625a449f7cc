package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The desk's in-window dialog: a dimmed layer holding one rounded card, whose content column the
 * subclass fills. A tap outside the card dismisses it; subclasses hear that through onDismiss.
 */
public abstract class DeskDialog extends FrameLayout {
    public final LinearLayout content;
    public final GradientDrawable background;
    public ColorScheme palette;
    public boolean showing;

    public DeskDialog(Context context) {
        super(context);
        setVisibility(View.GONE);
        setClickable(true);
        setOnClickListener(v -> dismiss());
        this.background = new GradientDrawable();
        this.background.setCornerRadius(UiUtils.dpToPx(context, 16.0F));
        this.background.setColor(-1);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setBackground(this.background);
        // The card swallows its own taps so that only taps outside it dismiss.
        this.content.setClickable(true);
        int padding = UiUtils.dpToPx(context, 20.0F);
        this.content.setPadding(padding, padding, padding, UiUtils.dpToPx(context, 12.0F));
        int margin = UiUtils.dpToPx(context, 32.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(this.content, params);
    }

    /** Hides the dialog and tells the subclass. */
    public void dismiss() {
        if (getVisibility() != View.VISIBLE && !this.showing) {
            return;
        }
        this.showing = false;
        setVisibility(View.GONE);
        onDismiss();
    }

    public void onDismiss() {
    }

    public final TextView createText(int sizeSp, int weight) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        UiUtils.applyFontWeight(textView, weight);
        return textView;
    }

    public final TextView createButton(int textRes, View.OnClickListener listener) {
        TextView button = createText(14, 600);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        int padH = UiUtils.dpToPx(getContext(), 16.0F);
        int padV = UiUtils.dpToPx(getContext(), 10.0F);
        button.setPadding(padH, padV, padH, padV);
        button.setBackground(createButtonBackground());
        button.setOnClickListener(listener);
        return button;
    }

    /** The buttons sit at the end of the card, side by side. */
    public final LinearLayout createButtonRow(TextView first, TextView second) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.END);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = UiUtils.dpToPx(getContext(), 16.0F);
        row.setLayoutParams(rowParams);
        row.addView(first);
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        secondParams.leftMargin = UiUtils.dpToPx(getContext(), 8.0F);
        row.addView(second, secondParams);
        return row;
    }

    public final Drawable createButtonBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(UiUtils.dpToPx(getContext(), 10.0F));
        ColorScheme scheme = this.palette;
        drawable.setColor(scheme != null ? scheme.hover : 0x14000000);
        return drawable;
    }
}
