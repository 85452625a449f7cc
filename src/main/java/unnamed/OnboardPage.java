package unnamed;

/**
 * One page of the onboarding pager. type is the launcher style the page shows (0 classic, 1
 * minimal, 2 holo), or 100 for the welcome page and 200 for the pro page.
 */
public final class OnboardPage {
    public final int type;
    public final String subtitle;
    public final String title;

    /**
     * The adapter shows title in the subtitle line and subtitle in the title line, so the pager
     * passes the subtitle text second and the headline third.
     */
    public OnboardPage(int type, String title, String subtitle) {
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
    }
}
