package unnamed;

/** Holds the app-wide ad cache that the ad slots, panels and onboarding share. */
public final class AnalyticsHub {
    public static final AdCache adCache = new AdCache();

    private AnalyticsHub() {
    }
}
