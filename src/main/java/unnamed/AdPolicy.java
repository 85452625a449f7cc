package unnamed;

/**
 * Whether first run shows its ad: 1 yes, 0 no. Not once the draft has had it (adDone), and not
 * while ads are off (AdManager.adsDisabled) unless the "first_run_ad" debug plan asks for it.
 */
public final class AdPolicy {
    private AdPolicy() {
    }

    public static int resolveMode(boolean forced, FirstRunDraft draft) {
        if (draft == null || draft.adDone) {
            return 0;
        }
        return forced || !AdManager.adsDisabled() ? 1 : 0;
    }
}
