package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class CategoryViewHolder extends BaseViewHolder {
    public final ImageView dragHandle;
    public final ImageView icon;
    public final TextView name;
    public final TextView appCount;
    public final ImageView editButton;
    public final ImageView deleteButton;
    public final AppsAdapter adapter;

    public CategoryViewHolder(AppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        icon = itemView.findViewById(R.id.category_icon);
        name = itemView.findViewById(R.id.category_name);
        appCount = itemView.findViewById(R.id.category_app_count);
        dragHandle = itemView.findViewById(R.id.touch_to_drag);
        editButton = itemView.findViewById(R.id.edit_category);
        deleteButton = itemView.findViewById(R.id.delete_category);
    }
}
