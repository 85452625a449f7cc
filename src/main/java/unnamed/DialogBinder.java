package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the content view of an in-window dialog and binds a dialog's payload to it.
 */
public interface DialogBinder {
    View createView(LayoutInflater inflater, ViewGroup group);

    void bind(Loadable host, Parcelable payload);
}
