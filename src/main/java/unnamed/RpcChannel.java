package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/**
 * Stand-in for the Instance ID request channel to Play services, which this device does not have:
 * every request fails with SERVICE_NOT_AVAILABLE, as the Instance ID stand-in does.
 */
public final class RpcChannel {
    public Task send(Bundle request) {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }
}
