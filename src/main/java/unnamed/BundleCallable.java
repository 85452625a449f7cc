/*
 * Runs one deferred bundle build on the owner's service and returns what buildBundle gives for the
 * stored bundle and request. Both kind values take the same steps.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class BundleCallable
    implements Callable
{

  public final int kind;
  public final UserPropertyRecord request;
  public final Bundle bundle;
  public final ServiceHolder owner;

  public BundleCallable(
      ServiceHolder owner,
      UserPropertyRecord request,
      Bundle bundle,
      int kind
  )
  {
    this.kind = kind;
    this.request = request;
    this.bundle = bundle;
    this.owner = owner;
  }

  @Override
  public final Object call()
  {

    if (kind == 0)
    {
      // The service is initialized before the build, on whatever thread runs call().
      owner.service.ensureInitialized();
      return owner.service.buildBundle(
          bundle,
          request
      );
    }

    owner.service.ensureInitialized();
    return owner.service.buildBundle(
        bundle,
        request
    );
  }
}
