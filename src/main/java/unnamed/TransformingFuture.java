package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * {@link AbstractTransformFuture} that applies a {@link Mapper} to the result of an input
 * {@code ListenableFuture}.
 */
public final class TransformingFuture extends AbstractTransformFuture {

  public TransformingFuture(ListenableFuture input, Object function) {
    super(input, function);
  }

  @Override
  public final void setResult(Object result) {
    setValue(result);
  }

  @Override
  public final Object doTransform(Object function, Object input) {
    return ((Mapper) function).apply(input);
  }
}
