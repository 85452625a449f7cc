/*
 * Glide converter for InputStream models. convert casts the model and wraps it, with the shared
 * ArrayPool, in a MultiTypeHolder3 fetcher; getType reports InputStream.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.InputStream;

public final class InputStreamLoaderFactory implements Converter {
  public final ArrayPool pool;

  public InputStreamLoaderFactory(ArrayPool pool) {
    this.pool = pool;
  }

  @Override
  public final DataFetcher2 convert(Object model) {
    // A model that is not an InputStream makes this cast throw ClassCastException.
    return new MultiTypeHolder3((InputStream) model, this.pool);
  }

  @Override
  public final Class getType() {
    return InputStream.class;
  }
}
