/*
 * Constraint controller for the not-roaming network requirement, reporting constraint type 7 and
 * judging network state snapshots.
 */
package unnamed;

/**
 * A controller that tracks whether the network is not roaming.
 */
public final class NotRoamingConstraintController extends ConstraintController {

    public final int constraintType;

    static {
        androidx.work.Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NotRoamingConstraintController(NetworkStateTracker tracker) {
        super(tracker);
        constraintType = 7;
    }

    @Override
    public final boolean isConstrained(KkWorkSpec workSpec) {
        // Only work specs that require the NOT_ROAMING network type are governed by this
        // controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final int getConstraintType() {
        return constraintType;
    }

    @Override
    public final boolean isConstraintBroken(Object networkState) {
        NetworkState state = (NetworkState) networkState;
        // The constraint fails if any of these holds: no connection, roaming, or a blocked
        // network.
        return (!state.connected || !state.notRoaming || state.blocked);
    }
}
