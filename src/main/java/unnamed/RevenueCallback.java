/*
 * Receives a Boolean result and posts a DispatchRunnable5, built with 8, this callback and the
 * result, to the main thread.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.revenue.page.RevenueActivity;

public final class RevenueCallback implements Consumer2 {

  public final RevenueActivity activity;
  public final String placement;
  public final int requestCode;

  public RevenueCallback(@NonNull RevenueActivity activity, @NonNull String placemement, int requestCode) {
    this.activity = activity;
    this.placement = placemement;
    this.requestCode = requestCode;
  }

  @Override
  public final void accept(@Nullable Object result) {
    // The cast runs on the calling thread, so a non-Boolean result throws there before anything is
    // posted.
    ThreadUtils.runOnMain(new DispatchRunnable5(8, this, (Boolean) result));
  }
}
