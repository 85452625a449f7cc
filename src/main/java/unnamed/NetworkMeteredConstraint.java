/*
 * Decides, for work whose constraints ask for NetworkType.METERED, what a network state reports.
 * isConstrained picks that work. isConstraintMet returns false only for a connected metered
 * network, and from API 26 that network must also be validated. Every other state returns true.
 */
package unnamed;

import android.os.Build;

import java.util.Objects;

/**
 * A constraint controller for the network type {@link NetworkType#METERED}.
 */
public final class NetworkMeteredConstraint extends ConstraintController {
    public final int id;

    static {
        androidx.work.Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredConstraint(NetworkStateTracker tracker) {
        super(tracker);
        Objects.requireNonNull(tracker);
        // Every instance uses id 7, which getId returns.
        this.id = 7;
    }

    @Override
    public final boolean isConstrained(SourceSnapshot workSpec) {
        Objects.requireNonNull(workSpec);
        return workSpec.constraints.requiredNetwork == NetworkType.METERED;
    }

    @Override
    public final int getId() {
        return this.id;
    }

    @Override
    public final boolean isConstraintMet(Object value) {
        NetworkState networkState = (NetworkState) value;
        Objects.requireNonNull(networkState);
        boolean metered = networkState.metered;
        boolean connected = networkState.connected;
        // Below API 26 validation is not checked, so any connected metered network gives false.
        if (Build.VERSION.SDK_INT < 26) {
            androidx.work.Logger.get().getClass();
            // True when disconnected or unmetered; a connected metered network gives false.
            if (!connected || !metered) {
                return true;
            }
        } else if (!connected || !networkState.validated || !metered) {
            return true;
        }
        return false;
    }
}
