package unnamed;

import android.location.Location;

/**
 * Receives the device's current location, or null when it could not be had.
 */
public interface LocationCallback {
    void accept(Location location);
}
