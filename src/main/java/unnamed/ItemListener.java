package unnamed;

import android.view.View;

/** Told when an app row is clicked, or a cell (row, column) is long-pressed (StateHolder5). */
public interface ItemListener {
    void onItemClick(View view, LauncherAppItem info);

    boolean onItemLongClick(View view, int row, int column);
}
