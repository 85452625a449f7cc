package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * The web view provider's entry for an activity: the view that stands for it (null when the
 * provider has none).
 */
public interface WebViewEntry {
    View getActivityView(Activity activity);
}
