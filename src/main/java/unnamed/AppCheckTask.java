/*
 * Continuation that hands a finished Task to DefaultFirebaseAppCheck along with the stored
 * instance and forceRefresh flag. Kind 0 calls the static f helper; every other kind calls e.
 */
package unnamed;

import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;

public final class AppCheckTask implements Transformer {
  public final DefaultFirebaseAppCheck appCheck;
  public final boolean forceRefresh;
  public final int kind;

  public AppCheckTask(DefaultFirebaseAppCheck appCheck, boolean forceRefresh, int i) {
    this.kind = i;
    this.appCheck = appCheck;
    this.forceRefresh = forceRefresh;
  }

  @Override
  public final Object transform(com.google.android.gms.tasks.Task task) {
    switch (kind) {
      default:
        return DefaultFirebaseAppCheck.e(appCheck, forceRefresh, task);
      case 0:
        return DefaultFirebaseAppCheck.f(appCheck, forceRefresh, task);
    }
  }
}
