/*
 * Answers network-constraint questions for a WorkSpec and tracks a ConstraintSet as a flow. A spec
 * counts as network-constrained when it carries a required NetworkRequest or a network type other
 * than NOT_REQUIRED. The synchronous check reports an error for such specs yet still returns
 * false, so any real constraint state has to come from the flow built by track.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class NetworkConstraintController implements ConstraintChecker {
    public final ConnectivityManager connectivityManager;

    @Override
    public final boolean hasNetworkConstraint(WorkSpec workSpec) {
        // getClass is called only so that a null spec fails at once with a NullPointerException.
        workSpec.getClass();
        return workSpec.constraints.requiredNetworkRequest() != null || workSpec.constraints.requiredNetworkType != NetworkType.NOT_REQUIRED;
    }

    public NetworkConstraintController(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final boolean isCurrentlyConstrained2(WorkSpec workSpec) {
        if (!hasNetworkConstraint(workSpec)) {
            return false;
        }
        ErrorReporter.report("isCurrentlyConstrained() must never be called onNetworkRequestConstraintController. isCurrentlyConstrained() is called only on older platforms where NetworkRequest isn't supported");
        return false;
    }

    @Override
    public final ValueStream track(ConstraintSet spec) {
        spec.getClass();
        return Coroutines.createFlow(new ContinuationHolder(spec, this, null, 9));
    }
}
