package unnamed;

import androidx.fragment.app.Fragment;

/** Keeps fragments retained across configuration changes; a removed fragment is let go. */
public interface FragmentRetainer {
    void removeFragment(Fragment fragment);
}
