/*
 * Contract for capturing a View as JSON: one method returns a JSONObject for a view, the other
 * writes into a supplied object, taking a ViewVisitCallback and recursive and top-level flags.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewDataCollector {
    JSONObject collectViewData(View view);

    void fillViewData(View view, JSONObject viewData, ViewVisitCallback callback, boolean recursive, boolean topLevel);
}
