// Kinds 4 and 8 of DispatchRunnable.run, moved out of it: another version's label-refresh request (kind 4: LauncherAppItem.refreshRequested/refreshQueued and a requestAll form AppLabelRepository lacks) and metro pending-request release (kind 8: SlotStore2.getState().pending as PendingRequest); no DispatchRunnable(first, second, third, kind) is built with 4 or 8, so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchRunnableKinds4And8 {
            } case 4: {
                AppLabelRepository appIContactRepository = (AppLabelRepository) this.first;
                List<LauncherAppItem> items = (List<LauncherAppItem>) this.second;
                MultiTypeHolder callback = (MultiTypeHolder) this.third;

                appIContactRepository.clearOnce();

                List<String> dedupKeys = AppLabelRepository.toAppInfos(items);
                Map<String, Integer> signatureCounts = new HashMap<>();

                for (String key : dedupKeys) {
                    String prefix = LauncherUtils3.extractDigits(key);
                    if (prefix == null || prefix.isEmpty()) {
                        continue;
                    }
                    signatureCounts.put(prefix, signatureCounts.getOrDefault(prefix, 0) + 1);
                }

                Set<String> uniquePrefixes = new HashSet<>();
                for (Map.Entry<String, Integer> entry : signatureCounts.entrySet()) {
                    if (entry.getValue() == 1) {
                        uniquePrefixes.add(entry.getKey());
                    }
                }

                if (uniquePrefixes.isEmpty()) {
                    callback.onDone();
                    break;
                }

                List<LauncherAppItem> candidates = new ArrayList<>();
                List<LauncherAppItem> items2 = ((AppLabelDao_Impl) appIContactRepository.store).getAll();

                for (LauncherAppItem item : items2) {
                    String dedupKey = ToastUtil.buildKey(item.pkg, item.activity);
                    if (!uniquePrefixes.contains(dedupKey)) {
                        continue;
                    }

                    if (item.refreshRequested && item.refreshQueued) {
                        continue;
                    }

                    item.refreshRequested = true;
                    item.refreshQueued = true;
                    candidates.add(item);
                }

                if (!candidates.isEmpty()) {
                    appIContactRepository.requestAll(candidates, new DispatchRunnable10(18, appIContactRepository, candidates));
                }

                callback.onDone();
                break;
            } case 8: {
                TaskDispatcher2 dispatcher2 = (TaskDispatcher2) this.first;
                MetroSettings payload = (MetroSettings) this.second;
                ActionRunnable16 envelope = (ActionRunnable16) this.third;
                ((PendingRequest) ((SlotStore2) dispatcher2.store).getState().pending).remove(payload.entry.id);
                envelope.run();
                break;
}
