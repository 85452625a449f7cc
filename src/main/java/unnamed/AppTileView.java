package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The action center's row of one app's notifications: the app's avatar, its name, the number of
 * notifications and an arrow that turns while the group is expanded. key and expanded are the
 * summary last bound, so a rebind can tell a real toggle from a recycled row.
 */
public final class AppTileView extends LinearLayout {
    public final AvatarView avatarView;
    public final TextView nameText;
    public final TextView countText;
    public final ImageView expandArrow;
    public String key = "";
    public boolean expanded;

    public AppTileView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xff1e1e1e);
        int padding = dpToPx(12.0f);
        setPadding(padding, dpToPx(10.0f), padding, dpToPx(10.0f));

        avatarView = new AvatarView(context);
        addView(avatarView, new LinearLayout.LayoutParams(dpToPx(26.0f), dpToPx(26.0f)));

        nameText = createText(0xffffffff, 14.5f);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        nameParams.setMarginStart(dpToPx(10.0f));
        addView(nameText, nameParams);

        countText = createText(0x99ffffff, 12.5f);
        LinearLayout.LayoutParams countParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        countParams.setMarginStart(dpToPx(8.0f));
        addView(countText, countParams);

        expandArrow = new ImageView(context);
        expandArrow.setImageResource(R.drawable.ic_keyboard_arrow_up);
        // The arrow points down while collapsed; the adapter turns it to 180 when expanded.
        expandArrow.setScaleY(-1.0f);
        expandArrow.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        int arrowSize = dpToPx(24.0f);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.setMarginStart(dpToPx(8.0f));
        addView(expandArrow, arrowParams);
    }

    public final TextView createText(int color, float sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        // Weighted faces exist from API 28; older systems get bold from 600 up.
        text.setTypeface(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Typeface.create(Typeface.DEFAULT, 400, false)
                : Typeface.create(Typeface.DEFAULT, 400 >= 600 ? Typeface.BOLD : Typeface.NORMAL));
        return text;
    }

    public final int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
}
