package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Helpers for registering receivers and starting foreground services.
 */
public abstract class ReceiverCompat {
  /**
   * Registers the receiver. A not-exported receiver without a permission is guarded by the
   * app's own receiver permission instead of passing the flags.
   */
  /**
   * Registers an exported receiver (API 33+ needs the export flag): for broadcasts another app
   * sends.
   */
  public static Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
  }

  public static Intent registerReceiverCompat(
      Context context,
      BroadcastReceiver receiver,
      IntentFilter filter,
      String permission,
      Handler scheduler,
      int flags) {
    // A not-exported receiver with no permission gets the app's receiver permission through the
    // overload that takes no flags. Otherwise only the RECEIVER_VISIBLE_TO_INSTANT_APPS bit is
    // passed on, and the export bits are cleared.
    if ((flags & Context.RECEIVER_NOT_EXPORTED) != 0 && permission == null) {
      return context.registerReceiver(
          receiver,
          filter,
          ThemePackageUtils.dynamicReceiverPermission(context),
          scheduler);
    }

    //noinspection UnspecifiedRegisterReceiverFlag
    return context.registerReceiver(
        receiver,
        filter,
        permission,
        scheduler,
        flags & Context.RECEIVER_VISIBLE_TO_INSTANT_APPS);
  }

  /**
   * Calls Context.startForegroundService.
   */
  public static ComponentName startForegroundServiceCompat(
      Context context,
      Intent service) {
    // Needs API 26 or later, where this method exists.
    return context.startForegroundService(service);
  }
}
