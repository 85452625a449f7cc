/*
 * Abstract base that hands a tab Fragment and its tag straight to the FragmentException
 * constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentTabAdapter extends FragmentException {

    public FragmentTabAdapter(Fragment tab, String tag) {
        super(tab, tag);
    }
}
