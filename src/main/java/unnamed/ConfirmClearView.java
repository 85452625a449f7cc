/*
 * Builds a confirmation dialog with a title, a message and a row holding cancel and confirm
 * buttons, all tied to a DeskView. Both buttons get listener objects bound to that DeskView.
 * Dismissing the dialog tells the DeskView to clear its pending folder. setPalette stores a
 * ColorScheme as the dialog palette and recolors the background, border, texts and buttons from
 * it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class ConfirmClearView extends DeskDialog {
    public final DeskView listener;
    public final TextView messageView;
    public final TextView cancelButton;
    public final TextView confirmButton;
    public Runnable pendingAction;
    public final TextView titleView;

    public ConfirmClearView(Context context, DeskView deskView) {
        super(context);
        this.listener = deskView;
        this.titleView = createText(16, 700);
        content.addView(this.titleView);
        this.messageView = createText(13, 400);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The message sits 6 dp below the title and spans the full content width.
        layoutParams.topMargin = UiUtils.dpToPx(context, 6.0F);
        content.addView(this.messageView, layoutParams);
        this.cancelButton = createButton(R.string.desk_confirm_cancel, new ToolbarActionListener(deskView, 0));
        this.confirmButton = createButton(R.string.desk_confirm_clear_ok, new ClickDispatcher3(8, this, deskView));
        // This fixed ARGB value is the same confirm color that setPalette uses for non-dark
        // schemes, so the first look matches a light palette.
        this.confirmButton.setTextColor(-1754827);
        content.addView(createButtonRow(this.cancelButton, this.confirmButton));
    }

    @Override
    public final void onDismiss() {
        this.listener.clearPendingFolder();
    }

    public void setPalette(ColorScheme colorScheme) {
        this.palette = colorScheme;
        this.background.setColor(colorScheme.borderColor);
        GradientDrawable gradientDrawable = this.background;
        Context context = getContext();
        int dpToPx = UiUtils.dpToPx(context, 1.0F);
        int strokeColor = colorScheme.shadowColor;
        // The stroke is one dp wide, but never under one pixel, so the border still shows at low
        // densities.
        gradientDrawable.setStroke(Math.max(1, dpToPx), strokeColor);
        int scrimColor = this.palette.scrimColor;
        this.titleView.setTextColor(scrimColor);
        this.messageView.setTextColor(this.palette.iconColor);
        TextView textView = this.cancelButton;
        textView.setTextColor(scrimColor);
        textView.setBackground(createButtonBackground());
        TextView confirmView = this.confirmButton;
        confirmView.setBackground(createButtonBackground());
        // Only the confirm text depends on isDark; every other color comes straight from scheme
        // fields.
        confirmView.setTextColor(this.palette.isDark ? -1739917 : -1754827);
    }
}
