// Kind 23 of SwitchDelegate, moved out of it (its onListLoaded branch): another version's repeated-entity warning (reads BackgroundTask.payload, which this version's BackgroundTask lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class SwitchDelegateKind23 {
            case 23:
                var task = (BackgroundTask) this.target;

                LauncherItemEntity oldAppInfo = (LauncherItemEntity) task.payload;

                // Warns when the list is non-empty and either holds several entities or its single
                // entity has a different id. An empty list, or one entry with the same id, passes
                // silently.
                if (!list.isEmpty() && (list.size() != 1 || ((LauncherItemEntity) list.get(0)).id != oldAppInfo.id)) {
                    AppLogger.warn(
                            new StringBuilder()
                                    .append(oldAppInfo.id)
                                    .append(" ")
                                    .append(oldAppInfo.packageLabel)
                                    .append(" is repeated (")
                                    .append(oldAppInfo.componentName)
                                    .append(", ")
                                    .append(oldAppInfo.profile)
                                    .append(")")
                                    .toString()
                    );
                }
                break;
}
