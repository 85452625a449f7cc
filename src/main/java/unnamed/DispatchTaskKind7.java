// Kind 7 of DispatchTask, moved out of it: another version's locked-profiles update (keys LockedAppsRepository by LauncherItemEntity.identifier, which this version's entity lacks, with no twin key); `grep -rn "new DispatchTask(" src` builds kinds 0, 1, 2, 3, 4, 5, 6, 8, 9, 12, 13 only, so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchTaskKind7 {
   public void run() {
      switch (this.type) {
      case 7: {
         LockedAppsRepository repository = (LockedAppsRepository) this.owner;
         LauncherItemEntity item = (LauncherItemEntity) this.first;
         List profiles = (List) this.second;
         ArrayList extras = (ArrayList) this.third;
         LockUpdateCallback callback = (LockUpdateCallback) this.fourth;
         repository.setLockedProfiles(item.identifier, profiles, extras);
         callback.run();
         return;
      }
      }
   }
}
