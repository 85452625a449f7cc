package unnamed;

import java.util.List;

/**
 * A listener registered with the ad manager under a keyword list, kept so it can be removed again.
 */
public final class AdRegistration {
    public final List keywords;
    public final AdLoadListener listener;

    public AdRegistration(List keywords, AdLoadListener listener) {
        this.keywords = keywords;
        this.listener = listener;
    }
}
