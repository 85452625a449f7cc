package unnamed;

import android.content.ServiceConnection;

/**
 * A service connection that the process-wide connection tracker does not record (see
 * ConnectionTracker).
 */
public interface InternalServiceConnection extends ServiceConnection {
}
