/*
 * Holds the views of one app row, looked up once by id from the inflated item view, plus match
 * text and index fields that callers set while binding; the icon gets its normal tint at
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class AppItemViewHolder extends BaseViewHolder {
    public final ImageView icon;
    public final TextView label;
    public final TextView matchLabel;
    public final View appItemLine;
    public String matchText;
    public int index;

    public AppItemViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.icon);
        label = itemView.findViewById(R.id.label);
        matchLabel = itemView.findViewById(R.id.match_label);
        appItemLine = itemView.findViewById(R.id.app_item_line);
        ContextChecks.applyTint(itemView.getContext(), icon, R.color.icon_tint_normal);
    }
}
