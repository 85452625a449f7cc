/*
 * Deferred action chosen by kind and applied to payload, whose type must match that kind. Kind 0
 * removes the file's absolute path from ClientHolder.pending under ClientHolder.lock. Kind 1
 * returns the payload as a List, kind 2 disposes it, and kind 3 builds the
 * "lite.db.preferences_pb" datastore file for a Context. Any other kind returns the ValueSource
 * default.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.List;

public final class LazyTask extends LambdaBase implements LazyValue {

  public final int kind;
  public final Object payload;

  public LazyTask(int kind, Object payload) {
    super(0);
    this.kind = kind;
    this.payload = payload;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
          default:
            return ((ValueSource) payload).getDefault();
          case 1:
            return (List) payload;
          case 2:
            ((Disposable2) payload).dispose();
            return UnitSingleton.INSTANCE;
          case 3:
            Context context = (Context) payload;
            String str = "lite.db".concat(".preferences_pb");
            return AppHelpers.datastoreFile(context, str);
          case 0:
            Object object = ClientHolder.lock;
            File file = (File) payload;
            synchronized (object) {
              ClientHolder.pending.remove(file.getAbsolutePath());
            }
            return UnitSingleton.INSTANCE;
        }
  }
}
