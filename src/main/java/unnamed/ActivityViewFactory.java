package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Builds a view for the given activity (ConfigFactory inflates the agenda item this way).
 */
public interface ActivityViewFactory {
    View createView(Activity activity);
}
