/*
 * Connection callbacks: one fires on connect with a Bundle, the other on suspension with an int.
 */
package unnamed;

import android.os.Bundle;

public interface ConnectionCallbacks3 {
    void onConnected(Bundle bundle);
    void onConnectionSuspended(int i);
}
