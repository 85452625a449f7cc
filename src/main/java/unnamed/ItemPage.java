package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A page of item views; each item view carries its user/component key as its tag. */
public class ItemPage extends FrameLayout {
    public ItemPage(Context context) {
        super(context);
    }

    /** The view whose key tag equals key, searched depth first, or null when none shows it. */
    public View findViewForKey(String key) {
        return find(this, key);
    }

    private static View find(ViewGroup group, String key) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (key.equals(child.getTag())) return child;
            if (child instanceof ViewGroup) {
                View found = find((ViewGroup) child, key);
                if (found != null) return found;
            }
        }
        return null;
    }
}
