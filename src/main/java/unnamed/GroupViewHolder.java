package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * An app row of the widget list: its icon and label. title is the key of the icon being fetched
 * for it and index a counter bumped on every bind, so a late result for an earlier bind is
 * dropped.
 */
public final class GroupViewHolder extends ViewHolderBase {
    public final ImageView iconView;
    public final TextView labelView;
    public String title;
    public int index;

    public GroupViewHolder(View itemView) {
        super(itemView);
        this.iconView = itemView.findViewById(R.id.icon);
        this.labelView = itemView.findViewById(R.id.label);
    }
}
