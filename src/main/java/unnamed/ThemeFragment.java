package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment RevenueActivity puts in its footer for a feature that has a ThemeDefinition in
 * ThemeRegistry.themes. Nothing fills that registry, so the branch that adds it does not run.
 */
public final class ThemeFragment extends Fragment {
}
