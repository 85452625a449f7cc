/*
 * Routes LauncherApps package and shortcut events to one of two targets, chosen by the
 * constructor. In mode 0, each event becomes a PackageStateDispatcher call, with a flag that is
 * true for removal, suspension and unavailability and false otherwise. In mode 1, adds go straight
 * to AppCache. Changes and removals are queued on the serial executor as task pairs. Availability
 * and unavailability are ignored in mode 1, and suspension, unsuspension and shortcut changes fall
 * back to the framework defaults.
 */
package unnamed;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

import java.util.List;

public final class LauncherCallback extends LauncherApps.Callback {
   // 0: events go to a PackageStateDispatcher, 1: events go to an AppCache
   public final int mode;
   /**
    * Each constructor pairs the mode with the matching target type, so the casts in the handlers
    * agree with the mode.
    */
   public final Object target;

   private final void ignorePackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
   }

   private final void ignorePackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
   }

   @Override
   public final void onPackageAdded(String packageName, UserHandle user) {
      switch(this.mode) {
         case 0:
            ((PackageStateDispatcher)this.target).dispatchPackage(packageName, user, false);
            return;
         default:
            ((AppCache)this.target).addPackage(packageName, user);

      }
   }

   @Override
   public final void onPackageChanged(String packageName, UserHandle user) {
      switch(this.mode) {
         case 0:
            ((PackageStateDispatcher)this.target).dispatchPackage(packageName, user, false);
            break;
         default:
            AppCache cache = (AppCache)this.target;

            // The processor gets the cache both through its constructor and through its model
            // field. It is then paired with a LauncherCallback2 on the same cache and run in order
            // with other serial tasks.
            AppUpdatedProcessor processor = new AppUpdatedProcessor(cache, packageName, user);
            processor.model = cache;
            ThreadUtils.executeSerial(new TaskPair(22, processor, new LauncherCallback2(cache, 0)));

      }
   }

   @Override
   public final void onPackageRemoved(String packageName, UserHandle user) {
      switch(this.mode) {
         case 0:
            ((PackageStateDispatcher)this.target).dispatchPackage(packageName, user, true);
            break;
         default:
            AppCache cache = (AppCache)this.target;

            // The true flag marks this as a removal. The follow-up DataHolder, also built with
            // true, runs after the task in the same TaskPair.
            PackageRemovedTask task = new PackageRemovedTask(cache, packageName, user, true);
            ThreadUtils.executeSerial(new TaskPair(22, task, new DataHolder(cache, true)));

      }
   }

   @Override
   public final void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
      // In mode 1, newly available packages get no handling here at all.
      if (this.mode == 0) {
         PackageStateDispatcher.dispatchPackages((PackageStateDispatcher)this.target, packageNames, user, false);
      }
   }

   @Override
   public void onPackagesSuspended(String[] packageNames, UserHandle user) {
      switch(this.mode) {
         case 0:
            // In mode 0, suspension is reported with the same true flag as removal.
            PackageStateDispatcher.dispatchPackages((PackageStateDispatcher)this.target, packageNames, user, true);
            break;
         default:
            super.onPackagesSuspended(packageNames, user);

      }
   }

   @Override
   public final void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
      switch(this.mode) {
         case 0:
            // Control falls into the empty default, so mode 1 drops unavailability events.
            PackageStateDispatcher.dispatchPackages((PackageStateDispatcher)this.target, packageNames, user, true);
         default:

      }
   }

   @Override
   public void onPackagesUnsuspended(String[] packageNames, UserHandle user) {
      if (this.mode == 0) {
         PackageStateDispatcher.dispatchPackages((PackageStateDispatcher)this.target, packageNames, user, false);
      } else {
         super.onPackagesUnsuspended(packageNames, user);
      }
   }

   @Override
   public void onShortcutsChanged(String packageName, List shortcuts, UserHandle user) {
      if (this.mode == 0) {
         ((PackageStateDispatcher)this.target).dispatchPackage(packageName, user, false);
      } else {
         super.onShortcutsChanged(packageName, shortcuts, user);
      }
   }

   public LauncherCallback(PackageStateDispatcher dispatcher) {
      this.mode = 0;
      this.target = dispatcher;
   }

   public LauncherCallback(AppCache owner) {
      this.mode = 1;
      this.target = owner;
   }
}
