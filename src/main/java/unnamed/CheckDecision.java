package unnamed;

/** Whether UmpConsentManager's consent check may start. */
public final class CheckDecision {
    public final boolean enabled;

    public CheckDecision(boolean enabled) {
        this.enabled = enabled;
    }
}
