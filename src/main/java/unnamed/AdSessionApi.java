/*
 * Declares an ad session contract whose initialization, session token, ad loading and ad showing
 * all return ListenableFutures, alongside a version string and synchronous input-event reporting.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.InputEvent;
import android.view.View;

import com.google.common.util.concurrent.ListenableFuture;

/** An interface representing an AdSession. */
public interface AdSessionApi {
  ListenableFuture initialize(Context context);

  String getVersion();

  void reportInputEvent(InputEvent event);

  ListenableFuture getSessionToken();

  ListenableFuture loadAd(Context context, String adUnitId, View view, Activity activity);

  ListenableFuture showAd(Context context, String adUnitId, View view, Activity activity);
}
