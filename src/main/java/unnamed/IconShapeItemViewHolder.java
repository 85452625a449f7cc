/*
 * View holder for one icon-shape row, built entirely in code with no XML layout. The row has an
 * icon at the start and, beside it, a title above a subtitle. createLayout builds the view tree
 * before the superclass constructor receives it. The constructor then takes the three views back
 * out by child index, so both methods must agree on child order.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class IconShapeItemViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * The child indexes must match createLayout: index 0 is the icon and index 1 is the text
     * column, which holds the title (0) and then the subtitle (1).
     */
    public IconShapeItemViewHolder(ViewGroup viewGroup) {
        super(createLayout(viewGroup));
        LinearLayout linearLayout = (LinearLayout) this.itemView;
        this.icon = (ImageView) linearLayout.getChildAt(0);
        LinearLayout linearLayout2 = (LinearLayout) linearLayout.getChildAt(1);
        this.title = (TextView) linearLayout2.getChildAt(0);
        this.subtitle = (TextView) linearLayout2.getChildAt(1);
    }

    /**
     * This method is static because it runs inside the super(...) call, before the instance
     * exists.
     */
    private static LinearLayout createLayout(ViewGroup viewGroup) {
        LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 58 and 34 values go through AppUtils5.dpToPx, so the row height and icon size follow
        // screen density instead of being fixed pixel counts.
        linearLayout.setMinimumHeight(AppUtils5.dpToPx(58.0f));
        // Clickable and focusable, so the whole row takes taps and key focus rather than only its
        // children.
        linearLayout.setClickable(true);
        linearLayout.setFocusable(true);
        ImageView imageView = new ImageView(viewGroup.getContext());
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(AppUtils5.dpToPx(34.0f), AppUtils5.dpToPx(34.0f)));
        LinearLayout linearLayout2 = new LinearLayout(viewGroup.getContext());
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        // Width 0 with weight 1 makes the text column take all the width left after the 34 icon
        // and its margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        // setMargins takes left, top, right, bottom, so this leaves a 16 gap after the icon and 8
        // at the far edge.
        layoutParams.setMargins(AppUtils5.dpToPx(16.0f), 0, AppUtils5.dpToPx(8.0f), 0);
        linearLayout.addView(linearLayout2, layoutParams);
        TextView textView = new TextView(viewGroup.getContext());
        textView.setTextColor(viewGroup.getContext().getColor(R.color.white));
        // setTextSize(float) uses sp units: 16 for the title and 12.5 for the subtitle.
        textView.setTextSize(16.0f);
        // A single line ending in an ellipsis keeps long names from wrapping and growing the row.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout2.addView(textView);
        TextView textView2 = new TextView(viewGroup.getContext());
        textView2.setTextColor(viewGroup.getContext().getColor(R.color.white_60));
        textView2.setTextSize(12.5f);
        textView2.setSingleLine(true);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        linearLayout2.addView(textView2);
        return linearLayout;
    }
}
