// Kind 10 of TaskRunnable, moved out of it: another version's reload result for a provider holder (reads ProviderHolder.currentGeneration/pendingItem/showEmpty/showItem, which this version's ProviderHolder lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnableKind10 {
            case 10: {
                ReloadTask task = (ReloadTask) target;
                int generation = task.slot;
                ProviderHolder provider = (ProviderHolder) task.owner;
                // The result is used only if no newer reload has started and no item is already
                // pending. Otherwise it is dropped.
                if (generation == provider.currentGeneration && provider.pendingItem == null) {
                    LauncherAppItem item = (LauncherAppItem) payload;
                    // A null result shows the empty state rather than an item.
                    if (item == null) {
                        ProviderHolder.showEmpty(provider);
                        break;
                    } else {
                        provider.showItem(item);
                        break;
                    }
                }
                break;
            }
}
