/*
 * Process-wide singleton holding a listener set, a flush task and a value cache. It also turns the
 * native_edit_customize placement's cooldown into a timeout in milliseconds, trying remote config
 * first and the bundled default second.
 */
package unnamed;

import java.util.HashSet;

public final class EditConfig {
   public static final EditConfig INSTANCE = new EditConfig();

   public boolean initialized;
   public final HashSet listeners = new HashSet();
   public final ClassifyCallback flushTask = new ClassifyCallback(2, this);
   public final ValueCache cache = new ValueCache(new CaseCallback(3));


   public static long getEditTimeoutMillis() {
      PlacementConfig remoteConfig = RemoteConfigManager.instance.getConfig().getPlacement("native_edit_customize");
      PlacementConfig config = remoteConfig;
      if (remoteConfig == null) {
         config = DnaAdsConfig.defaultConfig.getPlacement("native_edit_customize");
      }

      if (config == null) {
         // No placement in either source means five minutes, 300000 ms.
         return 300000L;
      } else {
         int interval = config.sceneEnterCooldownMinutes;
         // A negative cooldown is replaced by 5 minutes before conversion, with 300000 passed
         // along as the fallback.
         if (interval < 0) {
            interval = 5;
         }

         return DnaAdsConfig.minutesToMillis(interval, 300000L);
      }
   }
}
