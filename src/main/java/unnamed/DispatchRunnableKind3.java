// Kind 3 of DispatchRunnable, moved out of it: another version's label lookup by app key (AppLabelDao_Impl.getByAppKey, handing the first row to a callback as CallbackAdapter.onResult(LauncherAppItem), a method no CallbackAdapter role has); nothing builds kind 3 (`grep -rn "DispatchRunnable(" src --include=*.java --include=*.kt`: the only (3, ...) form is in MultiTaskActionOtherRolesCopy, itself out of the build; no 4-arg form ends in 3), so it stays out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKind3 {
            } case 3: {
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                String item = (String) this.second;
                CallbackAdapter callback = (CallbackAdapter) this.third;

                appIContactRepository.clearOnce();
                List<LauncherAppItem> found = ((AppLabelDao_Impl) appIContactRepository.store).getByAppKey(item);
                if (!found.isEmpty()) {
                    callback.onResult(found.get(0));
                }
                break;
}
