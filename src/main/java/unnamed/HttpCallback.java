/*
 * Receives either an I/O failure or a response for a call.
 */
package unnamed;

import java.io.IOException;

public interface HttpCallback {
    void onFailure(CallRequest call, IOException e);

    void onResponse(CallRequest call, CallResponse response);
}
