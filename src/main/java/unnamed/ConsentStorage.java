/*
 * Gathers consent state for one Context: the fixed list of consent-related preference keys, two
 * maps for pending and stored values that start empty, and the app's default SharedPreferences,
 * resolved once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class ConsentStorage {
   /**
    * Holds four purpose consent statuses plus the gdprApplies flag. The list is static and
    * immutable, so every instance reads the same keys.
    */
   public static final ImmutableList<String> CONSENT_KEYS = ImmutableList.of("UMP_CoMoAdStoragePurposeConsentStatus", "UMP_CoMoAdUserDataPurposeConsentStatus", "UMP_CoMoAdPersonalizationPurposeConsentStatus", "UMP_CoMoAnalyticsStoragePurposeConsentStatus", "IABTCF_gdprApplies");
   public final Context context;
   public final HashMap pendingValues;
   public final HashMap storedValues;
   /** Where the consent form's outcome (consent_status) is kept: the app's default preferences. */
   public final SharedPreferences preferences;

   public ConsentStorage(Context context) {
      this.context = context;
      this.storedValues = new HashMap<>();
      this.pendingValues = new HashMap<>();
      this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
   }
}
