/*
 * Holds data-collection settings for an application Context: collection starts enabled, and a
 * non-null ParcelableWindow overrides it with its active flag and supplies the timestamp, session
 * id and default flag.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;

/** Data collection settings, optionally taken from a {@link ParcelableWindow}. */
public final class DataCollectionConfig {

  public boolean dataCollectionEnabled = true;

  /**
   * Null unless the settings carry an extras bundle; then it holds dataCollectionDefaultEnabled,
   * which is true when that key is absent.
   */
  public Boolean defaultEnabled;
  public ParcelableWindow settings;
  public final Context context;
  public final Long createdAt;
  public final Long updatedAt;
  public String sessionId;
  public long timestamp;

  public DataCollectionConfig(
      Context context,
      ParcelableWindow settings,
      Long resumedAtInMillis,
      Long pausedAtInMillis) {
    AppUtils3.checkNotNull(context);
    // The application context is kept instead of the argument, and both must be non-null.
    Context applicationContext = context.getApplicationContext();
    AppUtils3.checkNotNull(applicationContext);
    this.context = applicationContext;
    this.createdAt = resumedAtInMillis;
    this.updatedAt = pausedAtInMillis;
    if (settings != null) {
      this.settings = settings;
      this.dataCollectionEnabled = settings.active;
      this.timestamp = settings.endTimeMillis;
      this.sessionId = settings.name;
      BaseBundle metadata = settings.extras;
      if (metadata != null) {
        this.defaultEnabled = metadata.getBoolean("dataCollectionDefaultEnabled", true);
      }
    }
  }
}
