/*
 * Plays one of two roles depending on the constructor. With a preference store and key, it is a
 * boolean setting: active holds the default, and isEnabledPref reads the stored value once and
 * caches it in enabled. With a launcher host, owner is a list of registered cards. In that role,
 * the begin, start, stop and end methods flip the active flag, send overlay operations through the
 * host's window manager and toggle the workspace's edit mode.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class EditModeController {
   // Preference store, or the list of registered cards when built for a launcher host
   public final Object owner;
   // Preference key, or the launcher host
   public final Object key;
   /**
    * In the preference role this is the default value; in the launcher role it says edit mode is
    * on.
    */
   public boolean active;
   /**
    * This is the cached preference value. In the launcher role it gates registerItem, and
    * resetEditMode clears it.
    */
   public boolean enabled;
   // Launcher role: the full edit panel is shown (beginEditMode/startEditMode set it,
   // stopEditMode clears it)
   public boolean loaded;

   public EditModeController(PreferenceStore store, String prefKey, boolean defaultValue) {
      this.owner = store;
      AppUtils3.checkNotEmpty(prefKey);
      this.key = prefKey;
      this.active = defaultValue;
   }

   /**
    * An inactive state is logged as a duplicate stop when isReleaseBuild returns true. The method
    * answers false either way.
    */
   public boolean isEditModeActive() {
      if (!this.active) {
         if (CoreApplication.instance.isReleaseBuild()) {
            ErrorReporter5.log("stop EditMode duplicated.");
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * The active check only logs. The overlay event 7 and the clearing of loaded happen whatever it
    * returned.
    */
   public void stopEditMode() {
      this.isEditModeActive();
      ((LocalWindowManager) ((LauncherHost) (BaseActivity) this.key).getLauncherModel().windowManager)
            .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(7, null)));
      this.loaded = false;
   }

   /**
    * This does something only while active. It clears the flags and the card list, then turns
    * workspace edit mode off, all under the lock.
    */
   public void resetEditMode() {
      synchronized (this) {
         if (this.active) {
            this.active = false;
            this.enabled = false;
            ((ArrayList) this.owner).clear();
            ((LauncherHost) (BaseActivity) this.key).getWorkspace().setEditMode(false);
         }
      }
   }

   public void registerItem(Deletable card) {
      ArrayList items = (ArrayList) this.owner;
      // Cards are added only while enabled. A card already in the list is not added twice.
      if (this.enabled && !items.contains(card)) {
         items.add(card);
      }
   }

   /**
    * Sends action 11 and then overlay event 6. It leaves active unchanged, unlike beginEditMode.
    */
   public void startEditMode() {
      if (this.active && CoreApplication.instance.isReleaseBuild()) {
         ErrorReporter5.log("start EditMode duplicated.");
      }

      this.sendEditAction(false);
      ((LocalWindowManager) ((LauncherHost) (BaseActivity) this.key).getLauncherModel().windowManager)
            .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(6, null)));
      this.loaded = true;
   }

   public void beginEditMode() {
      // The check and the set of active happen together under the lock, so only one of two
      // concurrent callers goes on. The dispatch and the workspace switch run outside the lock.
      synchronized (this) {
         int proceed;
         if (this.active) {
            if (CoreApplication.instance.isReleaseBuild()) {
               ErrorReporter5.log("start EditMode duplicated.");
            }

            proceed = 0;
         } else {
            proceed = 1;
         }

         if (proceed == 0) {
            return;
         }

         this.active = true;
      }

      ServiceLocator2.dispatch(16, 3, 1, null,
            (LocalWindowManager) ((LauncherHost) (BaseActivity) this.key).getLauncherModel().windowManager);
      this.loaded = true;
      ((LauncherHost) (BaseActivity) this.key).getWorkspace().setEditMode(true);
   }

   /**
    * A press bounce (touch mode 4) turned into a drag. Every other way into a drag begins edit
    * mode first; this one begins it only if it is not on yet.
    */
   public void finishBounce() {
      if (!this.active) {
         this.beginEditMode();
      }
   }

   /**
    * Does nothing if edit mode is not active. Otherwise it dispatches -1 and then resets, which
    * turns the workspace's edit mode off.
    */
   public void endEditMode() {
      if (!this.isEditModeActive()) {
         return;
      } else {
         ServiceLocator2.dispatch(16, 3, -1, null,
               (LocalWindowManager) ((LauncherHost) (BaseActivity) this.key).getLauncherModel().windowManager);
         this.resetEditMode();
      }
   }

   public void sendEditAction(boolean show) {
      int action;
      // true sends action 10, false sends action 11.
      if (show) {
         action = 10;
      } else {
         action = 11;
      }

      ((LocalWindowManager) ((LauncherHost) (BaseActivity) this.key).getLauncherModel().windowManager)
            .dispatchOperation(new WindowContainerChange(16, 3, 2, new OverlayEvent(action, null)));
   }

   public boolean isEnabledPref() {
      // In the preference role, loaded marks that the stored value was read. The first call reads
      // it, falling back to the constructor default, and later calls return the cache.
      if (!this.loaded) {
         this.loaded = true;
         SharedPreferences preferences = ((PreferenceStore) this.owner).preferences;
         String prefKey = (String) this.key;
         boolean defaultValue = this.active;
         this.enabled = preferences.getBoolean(prefKey, defaultValue);
      }

      return this.enabled;
   }

   public void setEnabledPref(boolean value) {
      SharedPreferences.Editor editor = ((PreferenceStore) this.owner).preferences.edit();
      editor.putBoolean((String) this.key, value);
      // apply writes asynchronously, so enabled is updated right away for readers in this process.
      editor.apply();
      this.enabled = value;
   }

   /**
    * The launcher role starts with an empty card list and active false.
    */
   public EditModeController(BaseActivity host) {
      this.owner = new ArrayList<>();
      this.key = host;
   }
}
