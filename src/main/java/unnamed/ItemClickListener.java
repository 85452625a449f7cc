package unnamed;

import android.view.View;

/**
 * Told when an app is picked from a list (the view that was clicked and its app).
 */
public interface ItemClickListener {
    void onItemSelected(View view, LauncherAppItem appItem);
}
