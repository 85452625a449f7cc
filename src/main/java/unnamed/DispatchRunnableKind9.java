// Kind 9 of DispatchRunnable, moved out of it: another version's locked-apps add step (stores the item in LockedAppsRepository.byId, then calls a completion callback as onResult(id, true); no callback type here has that form, ResultListener takes a CheckResult); nothing builds kind 9 (`grep -rn "new DispatchRunnable(" src`: kinds 1-4, 6-8, 11-21, 24-27, 29 and the two non-kind forms), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKind9 {
            } case 9: {
                LockedAppsRepository repository = (LockedAppsRepository) this.first;
                LauncherItemEntity item = (LauncherItemEntity) this.second;
                ResultListener done = (ResultListener) this.third;

                repository.byId.put(item.id, item);
                done.onResult(item.id, true);
                break;
}
