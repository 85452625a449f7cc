/*
 * Receives health updates for one subchannel and records the latest state. It forwards the update
 * to the owning balancer only when its subchannel sits at the balancer's current address. The
 * state starts as an IDLE-derived value until the first result arrives.
 */
package unnamed;

import java.util.logging.Level;

public final class ChildHealthListener implements ResultListener3 {
    public final Refreshable balancer;
    public dm0 healthState;
    public cv3 subchannel;

    public ChildHealthListener(Refreshable refreshable) {
        this.balancer = refreshable;
        this.healthState = dm0.ofState(ClientRequest.IDLE);
    }

    @Override
    public final void onResult(dm0 connectivityState) {
        // The subchannel field must be assigned before the first result arrives, because logging
        // dereferences it.
        Refreshable.logger.log(Level.FINE, "Received health status {0} for subchannel {1}", new Object[]{connectivityState, this.subchannel.helper});
        this.healthState = connectivityState;
        Refreshable refreshable = this.balancer;
        // Listeners of subchannels that are not current only record their state and never trigger
        // a balancer update.
        if (refreshable.addressIndex.isValid() && ((cv3) refreshable.subchannels.get(refreshable.addressIndex.getCurrentAddress())).listener == this) {
            refreshable.updateHealthState(this.subchannel);
        }
    }
}
