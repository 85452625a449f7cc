package unnamed;

/**
 * Carries a new grid guide to every page view of a space while its views are walked.
 */
public final class GuideUpdate {
    public GuidePosition guide;
}
