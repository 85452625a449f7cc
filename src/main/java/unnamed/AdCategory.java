package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * The screens and moments at which ads may show, each with the placements it allows: the
 * native ones it shows in place and the interstitials it may open.
 */
public enum AdCategory {
    FIRST_INSTALL_LOADING(set(), set(AdPlacement.INTERSTITIAL_FIRST_INSTALL)),
    FIRST_INSTALL_ONBOARDING(set(AdPlacement.NATIVE_ONBOARDING_PROMPT), set()),
    FIRST_INSTALL_STYLE_SELECT(set(AdPlacement.NATIVE_ONBOARDING_PROMPT), set()),
    SETTINGS_MAIN(set(AdPlacement.NATIVE_SETTINGS_MAIN), set()),
    SETTINGS_NAVIGATION(set(), set(AdPlacement.INTERSTITIAL_SETTINGS)),
    PAGE_NAVIGATION(set(), set(AdPlacement.INTERSTITIAL_SETTINGS)),
    STYLE_SELECTOR(set(), set(AdPlacement.INTERSTITIAL_SETTINGS)),
    SETTINGS_SAFE_CHILD_OPEN(set(), set(AdPlacement.INTERSTITIAL_SETTINGS)),
    EDIT_CUSTOMIZE(set(AdPlacement.NATIVE_EDIT_CUSTOMIZE), set()),
    EDIT_APP(set(AdPlacement.NATIVE_EDIT_APP), set()),
    SEARCH_WINDOW(set(AdPlacement.NATIVE_SEARCH_NO_RESULT, AdPlacement.NATIVE_SEARCH_SUGGESTION), set()),
    PRO_UPGRADE_PROMPT(set(AdPlacement.NATIVE_PRO_UPGRADE_PROMPT), set()),
    FEATURED_THEMES(set(AdPlacement.NATIVE_FEATURED_THEME_CAROUSEL), set()),
    DNA_WALLPAPER_LIST(set(AdPlacement.WALLPAPER, AdPlacement.LIST), set()),
    CLOUD_CATEGORY_CLASSIFY(set(AdPlacement.CLOUD_CATEGORY), set());

    public final Set<AdPlacement> nativePlacements;
    public final Set<AdPlacement> interstitialPlacements;
    /**
     * Every placement of the category, native ones first.
     */
    public final Set<AdPlacement> placements;

    AdCategory(Set<AdPlacement> nativePlacements, Set<AdPlacement> interstitialPlacements) {
        this.nativePlacements = Collections.unmodifiableSet(nativePlacements);
        this.interstitialPlacements = Collections.unmodifiableSet(interstitialPlacements);
        EnumSet<AdPlacement> all = EnumSet.noneOf(AdPlacement.class);
        all.addAll(nativePlacements);
        all.addAll(interstitialPlacements);
        this.placements = Collections.unmodifiableSet(all);
    }

    private static Set<AdPlacement> set(AdPlacement... placements) {
        EnumSet<AdPlacement> result = EnumSet.noneOf(AdPlacement.class);
        Collections.addAll(result, placements);
        return result;
    }
}
