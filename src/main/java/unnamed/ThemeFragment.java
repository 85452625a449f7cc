package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The fragment RevenueActivity puts in its footer for a feature key that has an entry in
 * CacheRegistry.entries (DnaLauncherApp registers "pro_feature").
 */
public final class ThemeFragment extends Fragment {
}
