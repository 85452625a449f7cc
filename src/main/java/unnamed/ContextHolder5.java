/*
 * Pairs a settings holder with the application context, which is taken from the given Application
 * at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public final class ContextHolder5 {
  public final AppContextHolder settings;
  public final Context appContext;

  public ContextHolder5(Application app, AppContextHolder settings) {
    this.settings = settings;
    appContext = app.getApplicationContext();
  }
}
