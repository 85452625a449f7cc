package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;
import java.util.List;

// A card on the start page's folders row: the pinned folder's preview (folderMode) or the
// most-used apps.
public final class FolderPreview extends LinearLayout {
    public final DeskView callbacks;
    public final boolean folderMode;
    public final TextView title;
    public final FolderPreviewGrid grid;
    // The view redrawn when the desk's icons are refetched.
    public final FolderPreviewGrid listener;
    public long folderId;
    public String folderTitle;
    public boolean loaded;

    public FolderPreview(Context context, DeskView callbacks, boolean folderMode) {
        super(context);
        this.callbacks = callbacks;
        this.folderMode = folderMode;
        setOrientation(VERTICAL);
        title = new TextView(context);
        title.setText(folderMode ? R.string.desk_start_pinned_folder : R.string.desk_start_most_used);
        addView(title);
        grid = new FolderPreviewGrid(context, callbacks);
        grid.setColumns(3);
        listener = grid;
        addView(grid);
    }

    public void load() {
        if (folderTitle != null && !folderTitle.isEmpty() && !"DESK_START_PINNED".equals(folderTitle)) {
            title.setText(folderTitle);
        } else {
            title.setText(R.string.desk_start_pinned_folder);
        }
        loaded = true;
    }

    public void clear() {
        grid.moreCount = 0;
        grid.setItems(new ArrayList<>());
        loaded = false;
    }

    // Drops the overflow action, which holds the desk.
    public void release() {
        grid.pendingAction = null;
    }

    public void setMostUsed(List<ItemInfo> items) {
        grid.moreCount = 0;
        grid.setItems(items);
    }

    public void setPalette(ColorScheme palette) {
        title.setTextColor(palette.textPrimary);
        grid.setTextColor(palette.textPrimary);
    }
}
