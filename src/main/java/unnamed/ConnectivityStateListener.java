/*
 * Handles connectivity reports for one subchannel of a balancer that keeps a map from address to
 * subchannel entry, plus an index that walks its address groups. Each report is first checked
 * against the map, so reports from subchannels that were replaced or shut down are dropped. Other
 * reports update the entry's state and then the balancer's state and picker. READY keeps only the
 * reporting subchannel, TRANSIENT_FAILURE moves the index to the next address and reports failure
 * once every address has been tried, and IDLE rewinds the index.
 */
package unnamed;

import java.net.SocketAddress;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConnectivityStateListener implements ResultListener3 {
    public final Refreshable balancer;
    public final MathUtils subchannel;

    public ConnectivityStateListener(final Refreshable balancer, final MathUtils subchannel) {
        this.balancer = balancer;
        this.subchannel = subchannel;
    }

    @Override
    public final void onResult(final StateChange change) {
        final Refreshable j = this.balancer;
        final AppUtils2 h = j.helper;
        final ClientRequest a = change.state;
        final HashMap hashMap = j.subchannels;
        final MathUtils k = this.subchannel;
        // The entry is found by this subchannel's first address; if it is null, that address is no
        // longer tracked and the report is ignored.
        final SubchannelEntry entry = (SubchannelEntry) hashMap.get((SocketAddress) k.getAddresses().addresses.get(0));
        if (entry == null) {
            return;
        }
        final MathUtils current = entry.subchannel;
        // A stale report (the entry now holds another subchannel) and a shutdown report both
        // change nothing.
        if (current != k || a == ClientRequest.SHUTDOWN) {
            return;
        }
        final ClientRequest idle = ClientRequest.IDLE;
        if (a == idle) {
            h.refresh();
        }
        SubchannelEntry.setState(entry, a);
        final ClientRequest n = j.state;
        final ClientRequest connecting = ClientRequest.CONNECTING;
        final ClientRequest transientFailure = ClientRequest.TRANSIENT_FAILURE;
        // While the balancer is in transient failure, a connecting report leaves its state as it
        // is, and an idle report starts a new connection attempt at once.
        if (n == transientFailure || j.concludedState == transientFailure) {
            if (a == connecting) {
                return;
            }
            if (a == idle) {
                j.requestConnection();
                return;
            }
        }
        // Ordinals: 0 CONNECTING, 1 READY, 2 TRANSIENT_FAILURE, 3 IDLE
        final int ordinal = a.ordinal();
        if (ordinal == 0) {
            j.state = connecting;
            j.updateState(connecting, new FixedPicker(PickOutcome.EMPTY, 0));
        } else if (ordinal == 1) {
            // On ready, the pending task is cancelled, every other subchannel is shut down and the
            // map shrinks to this one entry, with the index moved to its address.
            j.cancelScheduledTask();
            for (SubchannelEntry other : (Collection<SubchannelEntry>) hashMap.values()) {
                if (!other.subchannel.equals(current)) {
                    other.subchannel.shutdown();
                }
            }
            hashMap.clear();
            final ClientRequest ready = ClientRequest.READY;
            SubchannelEntry.setState(entry, ready);
            hashMap.put((SocketAddress) current.getAddresses().addresses.get(0), entry);
            j.index.seekTo((SocketAddress) k.getAddresses().addresses.get(0));
            j.state = ready;
            j.markReady(entry);
        } else if (ordinal == 2) {
            // If the index still points at this subchannel and can advance, the next address is
            // tried at once.
            if (j.index.isValid() && ((SubchannelEntry) hashMap.get(j.index.getCurrentAddress())).subchannel == k && j.index.increment()) {
                j.cancelScheduledTask();
                j.requestConnection();
            }
            final AddressIndex index = j.index;
            if (index != null && !index.isValid()) {
                final int size = hashMap.size();
                final List groups = j.index.groups;
                // Failure is reported only when the index is exhausted, the map has at least one
                // entry per group, and every entry has been attempted.
                if (size >= (groups != null ? groups.size() : 0)) {
                    final Iterator values = hashMap.values().iterator();
                    while (values.hasNext()) {
                        if (!((SubchannelEntry) values.next()).attempted) {
                            return;
                        }
                    }
                    j.state = transientFailure;
                    j.updateState(transientFailure, new FixedPicker(PickOutcome.error(change.status), 0));
                    final int failures = ++j.failureCount;
                    final List groups2 = j.index.groups;
                    // Example: with 3 groups and firstPass false, failures 1 and 2 return here;
                    // the third resets the count to 0 and refreshes the helper.
                    if (failures < (groups2 != null ? groups2.size() : 0) && !j.firstPass) {
                        return;
                    }
                    j.firstPass = false;
                    j.failureCount = 0;
                    h.refresh();
                }
            }
        } else if (ordinal == 3) {
            final AddressIndex index = j.index;
            // Idle rewinds the index to the first address of the first group, and installs a
            // picker that asks for a connection.
            index.groupIndex = 0;
            index.addressPosition = 0;
            j.state = idle;
            j.updateState(idle, new RequestConnectionPicker(j, j));
        } else {
            AppLog.fail(a, "Unsupported state:");
        }
    }
}
