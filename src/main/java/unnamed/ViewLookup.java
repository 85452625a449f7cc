package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/**
 * Finds views. Implementers look views up by name or by the item they show. The static lookups
 * are the view-binding search for a child with a given id (the view itself included).
 */
public interface ViewLookup {
    View findViewByName(String name);

    void reset();

    View getViewFor(Object item);

    static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    static View findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    static View findById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    static View findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
