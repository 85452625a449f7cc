/*
 * Captures the component name of WorkManager's SystemJobService, resolved against the application
 * context, together with a LegacyRebuildHelper and an enabled flag.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

public final class SystemJobInfoConverter {
  public final ComponentName componentName;
  public final boolean enabled;
  public final LegacyRebuildHelper rebuildHelper;

  static {
    // Runs once at class load and does not store the returned tag.
    androidx.work.Logger.tagWithPrefix("SystemJobInfoConverter");
  }

  public SystemJobInfoConverter(Context context, LegacyRebuildHelper rebuildHelper, boolean enabled) {

    this.rebuildHelper = rebuildHelper;
    Context applicationContext = context.getApplicationContext();
    this.componentName = new ComponentName(applicationContext, SystemJobService.class);
    this.enabled = enabled;
  }
}
