/*
 * Builds a view from an inflater and parent, and can then bind a Loadable to it or restore that
 * Loadable's saved Parcelable state.
 */
package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface ViewHolderFactory {
    View createView(LayoutInflater inflater, ViewGroup parent);

    default void onBind(Loadable binding) {
        // Default implementation: no-op
    }

    void restoreState(Loadable binding, Parcelable state);
}
