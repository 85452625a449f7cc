/*
 * Forwards Firebase App Check task callbacks to static helpers on DefaultFirebaseAppCheck. The
 * kind given at construction picks which helper receives a finished task.
 */
package unnamed;

import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;

public final class AppCheckCallback implements ThrowingTask, ResultConverter {

  public final int kind;
  public final DefaultFirebaseAppCheck check;

  public AppCheckCallback(
      DefaultFirebaseAppCheck appCheckProviderInternal, int id) {
    kind = id;
    check = appCheckProviderInternal;
  }

  @Override
  public Object execute2(com.google.android.gms.tasks.Task task) {
    int i = kind;
    DefaultFirebaseAppCheck appCheckProviderInternal = check;

    // Kind 0 goes to a; any other value, negatives included, goes to d.
    switch (i) {
      case 0:
        return DefaultFirebaseAppCheck.a(appCheckProviderInternal, task);

      default:
        return DefaultFirebaseAppCheck.d(appCheckProviderInternal, task);
    }
  }

  @Override
  public com.google.android.gms.tasks.Task toCallbackResult(Object verifyAssertionResponse) {
    // The argument must be an AppCheckToken, or the cast throws ClassCastException.
    return DefaultFirebaseAppCheck.c(check, (AppCheckToken) verifyAssertionResponse);
  }
}
