/*
 * GmsClient base that wraps its connection callbacks and failure listener, takes an extra string
 * and a scope set from a ContainerHolder, and reports those scopes with no account and no
 * bind-service executor.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Scope;

import java.util.Set;
import java.util.concurrent.Executor;

public abstract class ScopedClient extends GmsClient {
  public final Set scopes;

  public ScopedClient(Context context, Looper looper, int enqueuing, ContainerHolder enqueuing2, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
    // Both callbacks must be non-null; they are wrapped in MultiCallback code 17 and
    // ActionCallback code 26, and the holder's extra is passed on as a String.
    super(context, looper, ConnectionSupervisor.getInstance(context), GoogleApiAvailabilityLight.getInstance(), enqueuing, new MultiCallback(17, AppUtils3.checkNotNull(connectionCallbacks)), new ActionCallback(26, AppUtils3.checkNotNull(connectionFailedListener)), (String) enqueuing2.extra);
    Set set = (Set) enqueuing2.tertiary;
    for (Scope scope : (Set<Scope>) set) {
      if (!set.contains(scope)) {
        ErrorReporter.logWarning("Expanding scopes is not permitted, use implied scopes instead");
        throw null;
      }
    }
    this.scopes = set;
  }

  @Override
  public final Set getScopes() {
    return this.scopes;
  }

  @Override
  public final Account getAccount() {
    return null;
  }

  @Override
  public final Executor getBindServiceExecutor() {
    return null;
  }
}
