package unnamed;

/**
 * What first run knows when it moves between stages: a secure lock screen, the manual personalize
 * switch, whether the Pro offer may be shown, whether the draft holds Pro-only settings, whether
 * personalizing is on, and whether the membership answer is still awaited.
 */
public final class StateFlags {
    public final boolean secureLock;
    public final boolean manualPersonalize;
    public final boolean offerAllowed;
    public final boolean hasProSettings;
    public final boolean personalizeEnabled;
    public final boolean awaitingMembership;
    /** True once the membership answer arrived or stopped being awaited. */
    public final boolean membershipKnown;

    public StateFlags(boolean secureLock, boolean manualPersonalize, boolean offerAllowed, boolean hasProSettings,
            boolean personalizeEnabled, boolean awaitingMembership) {
        this.secureLock = secureLock;
        this.manualPersonalize = manualPersonalize;
        this.offerAllowed = offerAllowed;
        this.hasProSettings = hasProSettings;
        this.personalizeEnabled = personalizeEnabled;
        this.awaitingMembership = awaitingMembership;
        this.membershipKnown = !awaitingMembership;
    }

    /** The same flags with the offer allowed or not, to see how a step ends either way. */
    public final StateFlags withOfferAllowed(boolean allowed) {
        return new StateFlags(secureLock, manualPersonalize, allowed, hasProSettings, personalizeEnabled, awaitingMembership);
    }
}
