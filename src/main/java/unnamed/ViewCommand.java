package unnamed;

import android.view.View;

/**
 * The work of an accessibility action added to a view: perform runs it on the view and tells
 * whether the action was handled.
 */
public interface ViewCommand {
    boolean perform(View view);
}
