/*
 * Wraps another DataStore and passes each call straight through: updateData hands the transform
 * and continuation to the wrapped store and returns its result, and getData returns the wrapped
 * store's flow.
 */
package unnamed;

import androidx.datastore.core.DataStore;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

/**
 * Store that forwards reads and updates to the wrapped store.
 */
public final class DelegatingDataSource implements DataStore {

  public final DataStore source;

  public DelegatingDataSource(DataStore source) {
    this.source = source;
  }

  @Override
  public final Object updateData(Function2 transform, Continuation continuation) {
    return source.updateData(transform, continuation);
  }

  @Override
  public final Flow getData() {
    return source.getData();
  }
}
