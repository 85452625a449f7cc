/*
 * Kind 0 passes the input as a Boolean to the delegate's a, and any other kind passes it as vi0 to
 * b; an input of the wrong type throws ClassCastException.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class FutureFunction
    implements AsyncTransform
{
  public final int kind;
  public final dramerex.l93 delegate;

  public FutureFunction(dramerex.l93 delegate, int kind)
  {
    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final ListenableFuture apply(
      Object input)
  {
    if (kind == 0)
    {
      return delegate.a((Boolean) input);
    }
    return delegate.b((dramerex.vi0) input);
  }
}
