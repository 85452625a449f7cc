/*
 * Abstract runtime exception carrying the Fragment it concerns; a null fragment makes the
 * constructor throw NullPointerException instead.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentException extends RuntimeException {
    public final Fragment fragment;

    public FragmentException(Fragment fragment, String message) {
        super(message);
        if (fragment == null) {
            throw new NullPointerException();
        }
        this.fragment = fragment;
    }
}
