/*
 * Contract to start, request, cancel and query busy state of setup actions.
 */
package unnamed;

import android.content.Context;

public interface SetupActionListener {
    void start(Context context, String id);

    void request(String id, ResultCallback callback);

    void cancel();

    boolean isBusy();
}
