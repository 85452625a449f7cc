package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.view.View;
import android.widget.TextView;

/**
 * A desk panel: a rounded card holding a vertical content column, drawn in the desk palette.
 * Subclasses add their rows to content and retint them in setPalette.
 */
public abstract class DeskPanelView extends FrameLayout {
    public ColorScheme palette = ColorScheme.of(-16221044, "light", false);
    public final LinearLayout content;
    private final GradientDrawable background = new GradientDrawable();

    public DeskPanelView(Context context) {
        super(context);
        int pad = ActionCenterAdapter.dpToPx(context, 12.0f);
        background.setCornerRadius(ActionCenterAdapter.dpToPx(context, 12.0f));
        setBackground(background);
        setClickable(true);
        this.content = new LinearLayout(context);
        this.content.setOrientation(LinearLayout.VERTICAL);
        this.content.setPadding(pad, pad, pad, pad);
        addView(this.content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        applyBackground();
    }

    /** A panel title in the palette's primary text color. */
    public final TextView createTitle(int textRes) {
        TextView title = new TextView(getContext());
        title.setText(textRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        title.setTextColor(palette.textPrimary);
        title.setSingleLine(true);
        return title;
    }

    /** A line of secondary text under the title. */
    public final TextView createNote(int textRes) {
        TextView note = new TextView(getContext());
        note.setText(textRes);
        note.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.0f);
        note.setTextColor(palette.textSecondary);
        note.setPadding(0, ActionCenterAdapter.dpToPx(getContext(), 4.0f), 0, 0);
        return note;
    }

    /** A text button in the palette's primary colour. */
    public TextView createButton(int textRes, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(textRes);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        button.setTextColor(palette.primary);
        button.setGravity(android.view.Gravity.CENTER);
        int pad = ActionCenterAdapter.dpToPx(getContext(), 8.0f);
        button.setPadding(pad, 0, pad, 0);
        button.setOnClickListener(listener);
        return button;
    }

    public void setPalette(ColorScheme scheme) {
        this.palette = scheme;
        applyBackground();
    }

    private void applyBackground() {
        background.setColor(palette.surface);
        background.setStroke(ActionCenterAdapter.dpToPx(getContext(), 1.0f), palette.borderColor);
    }
}
