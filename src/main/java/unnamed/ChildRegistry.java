package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * The deletable children of a grid container, found by the name their view carries as its tag.
 */
public final class ChildRegistry {
    public final ArrayList children = new ArrayList();

    public void add(Deletable child) {
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    public void remove(Deletable child) {
        children.remove(child);
    }

    public View findViewByName(String name) {
        if (name == null) {
            return null;
        }
        for (Object child : children) {
            View view = ((Deletable) child).getView();
            if (view != null && name.equals(view.getTag())) {
                return view;
            }
        }
        return null;
    }
}
