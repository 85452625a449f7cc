package unnamed;

import static unnamed.UiUtils.dpToPx;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/** The start menu's recent-section chip: "More" and an arrow on a rounded background; a tap runs its listener (opens the MORE page). */
public final class RecentActionsView extends LinearLayout {
    public final GradientDrawable background = new GradientDrawable();
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    public RecentActionsView(Context ctx, View.OnClickListener listener) {
        super(ctx);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        background.setCornerRadius(dpToPx(ctx, 14));
        setBackground(background);
        setPadding(dpToPx(ctx, 10), dpToPx(ctx, 4), dpToPx(ctx, 10), dpToPx(ctx, 4));
        primaryLabel = new TextView(ctx);
        primaryLabel.setText(R.string.desk_start_more);
        primaryLabel.setTextSize(13);
        addView(primaryLabel);
        secondaryLabel = new TextView(ctx);
        secondaryLabel.setText("\u203A");
        secondaryLabel.setTextSize(13);
        secondaryLabel.setPadding(dpToPx(ctx, 4), 0, 0, 0);
        addView(secondaryLabel);
        setOnClickListener(listener);
    }
}
