package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands the single network location update of older platforms to the request's finisher.
 */
public final class LegacyLocationListener implements LocationListener {
    public final PlaceCallback onceFinished;

    public LegacyLocationListener(PlaceCallback onceFinished) {
        this.onceFinished = onceFinished;
    }

    @Override
    public void onLocationChanged(Location location) {
        onceFinished.accept(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
        onceFinished.accept(null);
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
