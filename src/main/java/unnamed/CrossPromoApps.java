/*
 * Builds two fixed, read-only collections once, when the class loads. Both describe the same eight
 * launcher packages: one is a set of package names for membership checks, and the other is an
 * ordered list of PromoApp entries. Each entry carries a package name, a key, title and subtitle
 * string resources, and two boolean flags.
 */
package unnamed;

import com.lanravik.launcher.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class CrossPromoApps {
    /**
     * Order matches the package list, and only the first entry passes true for both boolean flags;
     * the other seven pass false, false.
     */
    public static final List promoApps;
    /**
     * A hashed copy of the same names, so membership checks ignore order and any repeated name
     * would collapse to one element.
     */
    public static final Set launcherPackages;

    static {
        // Both wrappers are unmodifiable, so any caller that tries to add or remove throws
        // UnsupportedOperationException.
        List unmodifiableList = Collections.unmodifiableList(Arrays.asList("com.lanravik.launcher", "com.lanravik.launcher.minimal", "com.lanravik.launcher.holo", "com.lanravik.launcher.grid4way", "com.lanravik.launcher.cli", "com.lanravik.launcher.metro", "com.lanravik.launcher.retro", "com.lanravik.launcher.desk"));
        // The set is filled from the list built just above, which keeps the two collections in
        // step; changing a package name means editing both the list and its PromoApp entry.
        launcherPackages = Collections.unmodifiableSet(new HashSet(unmodifiableList));
        promoApps = Collections.unmodifiableList(Arrays.asList(
                new PromoApp("com.lanravik.launcher", "dna_launcher", R.string.host_matrix_cross_promo_dna_title, R.string.host_matrix_cross_promo_dna_subtitle, true, true),
                new PromoApp("com.lanravik.launcher.minimal", "minimal_launcher", R.string.host_matrix_cross_promo_minimal_title, R.string.host_matrix_cross_promo_minimal_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.holo", "holo_launcher", R.string.host_matrix_cross_promo_holo_title, R.string.host_matrix_cross_promo_holo_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.grid4way", "grid_4way_launcher", R.string.host_matrix_cross_promo_grid4way_title, R.string.host_matrix_cross_promo_grid4way_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.cli", "cli_launcher", R.string.host_matrix_cross_promo_cli_title, R.string.host_matrix_cross_promo_cli_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.metro", "metro_launcher", R.string.host_matrix_cross_promo_metro_title, R.string.host_matrix_cross_promo_metro_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.retro", "retro_launcher", R.string.host_matrix_cross_promo_retro_title, R.string.host_matrix_cross_promo_retro_subtitle, false, false),
                new PromoApp("com.lanravik.launcher.desk", "desk_launcher", R.string.host_matrix_cross_promo_desk_title, R.string.host_matrix_cross_promo_desk_subtitle, false, false)
        ));
    }
}
