package unnamed;

import android.os.Bundle;
import android.os.IInterface;

/** The measurement service's event listener binder: told of each logged event. */
public interface MeasurementListener extends IInterface {
    void onEvent(String origin, String name, Bundle params, long timestamp);

    int getEventCount();
}
