package settingcore;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds the root settings page: every view under its container tagged with a title (a string
 * resource id) is a row that the activity opens on a tap.
 */
public class ViewBinder {
    public final HashMap<View, Integer> rows = new HashMap<>();

    public void bind(View.OnClickListener listener, ViewGroup container) {
        rows.clear();
        bindRows(listener, container);
    }

    private void bindRows(View.OnClickListener listener, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getTag() instanceof Integer) {
                rows.put(child, (Integer) child.getTag());
                child.setOnClickListener(listener);
            } else if (child instanceof ViewGroup) {
                bindRows(listener, (ViewGroup) child);
            }
        }
    }

    /** The title of a bound row, or null for a view that is none. */
    public Integer findStringRes(View view) {
        return rows.get(view);
    }

    /** The titles of the bound rows. */
    public ArrayList<Integer> getState() {
        return new ArrayList<>(rows.values());
    }
}
