package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One quick-settings tile: icon over a one-line title on a rounded background. The panel keeps
 * it by key and colours the background, icon and title from the toggle's state in refresh.
 */
public final class QuickTileView extends LinearLayout {
    public final String key;
    public final int titleRes;
    public final GradientDrawable background;
    public final ImageView icon;
    public final TextView label;

    public QuickTileView(QuickSettingsPanel panel, Context context, String key, int titleRes, int iconRes) {
        super(context);
        this.key = key;
        this.titleRes = titleRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = dp(context, 10);
        setPadding(padding, padding, padding, padding);
        setClickable(true);
        setFocusable(true);

        this.background = new GradientDrawable();
        this.background.setShape(GradientDrawable.RECTANGLE);
        this.background.setCornerRadius(dp(context, 16));
        setBackground(this.background);

        this.icon = new ImageView(context);
        this.icon.setImageResource(iconRes);
        int iconSize = dp(context, 24);
        addView(this.icon, new LayoutParams(iconSize, iconSize));

        this.label = panel.label(11.0f);
        this.label.setText(titleRes);
        this.label.setGravity(Gravity.CENTER);
        this.label.setSingleLine(true);
        this.label.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(context, 6);
        addView(this.label, labelParams);
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }
}
