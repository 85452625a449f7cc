/*
 * Interface for a component that prepares itself, with or without a Context, and launches for a
 * placement id into a root view and activity, either plainly or asynchronously. It also takes
 * input events and reports a name, and its prepare and launch calls return futures.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

public interface AdLauncher {
    ListenableFuture prepare();

    ListenableFuture prepare(Context context);

    ListenableFuture launch(Context context, String placementId, View root, Activity activity);

    void handleInput(InputEvent inputEvent);

    ListenableFuture launchAsync(Context context, String placementId, View root, Activity activity);

    String getName();
}
