/*
 * Holds a view, a map of captured values and a second list, c. Two instances are equal when they
 * refer to the same view object and their maps are equal; c takes no part in equality. hashCode
 * combines the same two parts, so it stays consistent with equals.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Values captured for a view during transition setup.
 */
public final class TransitionValues {
    public final View view;
    public final HashMap values = new HashMap<>();
    public final ArrayList c = new ArrayList<>();

    public TransitionValues(View view) {
        this.view = view;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransitionValues) {
            TransitionValues that = (TransitionValues) other;
            return view == that.view && values.equals(that.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = view.hashCode();
        result = 31 * result + values.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String returnValue = "TransitionValues@" + Integer.toHexString(hashCode()) + ":\n";
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Every key is cast to String, so a key of any other type in values would throw
        // ClassCastException here.
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }
}
