/*
 * Callback contract for code that sets itself up from the application Context.
 */
package unnamed;

import android.content.Context;

public interface ContextInitializer {

  void init(Context applicationContext);
}
