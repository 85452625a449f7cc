/*
 * Single-method callback receiving a modId, an event name and an Android Bundle payload.
 */
package unnamed;

import android.os.Bundle;

public interface BundleEventCallback {

    void onBundleEvent(String modId, String eventName, Bundle eventData);

}
