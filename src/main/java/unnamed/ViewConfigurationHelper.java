/*
 * Static forwarders to ViewConfiguration's scaled maximum and minimum fling velocities for a given
 * input device id, motion axis and input source.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ViewConfigurationHelper {
    public static int getMaximumFlingVelocity(ViewConfiguration config, int inputDeviceId, int axis, int source) {
        return config.getScaledMaximumFlingVelocity(inputDeviceId, axis, source);
    }

    public static int getMinimumFlingVelocity(ViewConfiguration config, int inputDeviceId, int axis, int source) {
        return config.getScaledMinimumFlingVelocity(inputDeviceId, axis, source);
    }
}
