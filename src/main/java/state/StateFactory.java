package state;

import android.os.Bundle;

import java.util.ArrayList;

/** Wraps a settings page's state for a local broadcast, which carries Strings and Parcelables. */
public final class StateFactory {

    private StateFactory() {
    }

    /** The titles (string resources) of the page's rows, as a Bundle under "titles". */
    public static Bundle wrap(ArrayList<Integer> titles) {
        Bundle bundle = new Bundle();
        bundle.putIntegerArrayList("titles", titles);
        return bundle;
    }
}
