/*
 * Adapts a call on a dramerex.l5 object to Guava's AsyncFunction, so it can be chained after a
 * future whose result is null. The constructor captures the context, ad unit id, view and activity
 * up front. On apply, mode picks which of two methods on that object receives them along with the
 * input, and the future it returns is handed back as is.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

public final class AdActionFunction implements AsyncFunction {

  public final Context context;
  public final dramerex.l5 sdk;
  public final String adUnitId;
  public final Activity activity;
  public final View view;
  /**
   * 0 routes apply to b; any other value, negative ones included, routes it to a.
   */
  public final int mode;

  public AdActionFunction(
      dramerex.l5 sdk, Context context,
      String adUnitId, View view, Activity activity, int mode) {
    super();
    this.mode = mode;
    this.sdk = sdk;
    this.context = context;
    this.adUnitId = adUnitId;
    this.view = view;
    this.activity = activity;
  }

  @Override
  public final ListenableFuture apply(Object call) {
    switch (mode) {
      case 0: {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        View view = this.view;
        Activity activity = this.activity;
        // Void has no instances, so this cast only succeeds when the upstream future completed
        // with null; any other result throws ClassCastException.
        Void input = (Void) call;
        return sdk.b(context, adUnitId, view, activity, input);
      }
      default: {
        Context context = this.context;
        String adUnitId = this.adUnitId;
        View view = this.view;
        Activity activity = this.activity;
        Void input = (Void) call;
        dramerex.l5 sdk = this.sdk;
        return sdk.a(context, adUnitId, view, activity, input);
      }
    }
  }
}
