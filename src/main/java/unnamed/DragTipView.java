package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The tip shown next to a dragged desktop item: an icon and a line of text. In warning mode the
 * icon is tinted as a warning instead of normalTint.
 */
public final class DragTipView extends LinearLayout {
    public final ImageView icon;
    public final TextView text;
    public int normalTint = -1;
    public boolean warning;

    public DragTipView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        this.icon = new ImageView(context);
        this.icon.setImageTintList(ColorStateList.valueOf(normalTint));
        addView(this.icon, new LayoutParams(pad * 2, pad * 2));
        this.text = new TextView(context);
        this.text.setTextColor(-1);
        this.text.setPadding(pad / 2, 0, 0, 0);
        addView(this.text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }
}
