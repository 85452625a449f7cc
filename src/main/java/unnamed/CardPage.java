package unnamed;

import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The content of a card dialog: the dialog asks it for its view, then binds it to the dialog's
 * host with the payload it was opened with, and tells it when it shows and when it closes.
 */
public interface CardPage {
    View createView(LayoutInflater inflater, ViewGroup parent);

    void bindView(EndIconHost host, Parcelable payload);

    default void onShow(EndIconHost host) {
    }

    default void onClose(EndIconHost host) {
    }
}
