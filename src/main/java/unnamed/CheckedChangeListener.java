/*
 * Handles switch toggles by kind. Kind 6 forwards the new state to a consumer. Kind 0 stores it in
 * the key-tone setting, and any other kind stores it in the haptic setting; both then report the
 * changed key to the settings page.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Chooses the branch in onCheckedChanged: 6, 0, or anything else.
    */
   public final int switchValue_;
   public final RetroHomeScreenSettingsPage settingsPage;
   public final RetroSettings settings;
   public Consumer2 consumer;

   /**
    * Use this constructor for kind 0 or any kind other than 6; consumer stays null here, so kind 6
    * needs the other constructor.
    */
   public CheckedChangeListener(RetroHomeScreenSettingsPage retroHomeScreenSettingsPage1, RetroSettings retroSettings1, int i) {
      this.switchValue_ = i;
      this.settingsPage = retroHomeScreenSettingsPage1;
      this.settings = retroSettings1;
   }

   /** Kind 6: the new checked state goes to the consumer. */
   public CheckedChangeListener(int kind, Consumer2 consumer) {
      this.switchValue_ = kind;
      this.settingsPage = null;
      this.settings = null;
      this.consumer = consumer;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      int i = this.switchValue_;
      RetroSettings retroSettings = this.settings;
      BaseConfigFragment baseConfigFragment = this.settingsPage;
      switch (i) {
         case 6:
            this.consumer.accept(isChecked);
            break;
         case 0:
            CachedResourceValue valueRef = retroSettings.keyTone;
            valueRef.setValue(isChecked);
            baseConfigFragment.reportKeyChange(valueRef.key);
            break;
         // Any kind other than 0 and 6, such as 1, writes the haptic setting.
         default:
            valueRef = retroSettings.haptic;
            valueRef.setValue(isChecked);
            baseConfigFragment.reportKeyChange(valueRef.key);
            break;
      }
   }
}
