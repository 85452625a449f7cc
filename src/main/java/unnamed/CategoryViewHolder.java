/*
 * Holds the views for one category row of the apps list, or only the icon for an icon-only tab. In
 * the icon-only form the adapter and the text and button views stay null, so callers must know
 * which constructor built the holder.
 */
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
    /** As an icon tab of the wallpaper picker: its slot 0..3 in the row of four. */
    public int tabPosition;

    /** An icon-only tab (WallpaperPickerAdapter's category row): just the icon view. */
    public CategoryViewHolder(View itemView, ImageView icon) {
        super(itemView);
        this.adapter = null;
        this.icon = icon;
        this.name = null;
        this.appCount = null;
        this.dragHandle = null;
        this.editButton = null;
        this.deleteButton = null;
    }

    public CategoryViewHolder(AppsAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each of the six child views is looked up by id in itemView; a layout lacking an id
        // leaves that field null.
        icon = itemView.findViewById(R.id.category_icon);
        name = itemView.findViewById(R.id.category_name);
        appCount = itemView.findViewById(R.id.category_app_count);
        dragHandle = itemView.findViewById(R.id.touch_to_drag);
        editButton = itemView.findViewById(R.id.edit_category);
        deleteButton = itemView.findViewById(R.id.delete_category);
    }
}
