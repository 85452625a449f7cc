// Variants 3 (onResult) and 4 (run) of ColorQuantizer, moved out of them: another version's app-record refresh (reads AppStore, CallbackWrapper, BatchTask and AppCache.records, which this version lacks); variant 3 is built only by SwitchDelegateKind18 (itself left out) and variant 4 by nothing, so they stay out of the build (left-out.txt).
package unnamed;

final class ColorQuantizerKind3 {
            case 3:
                {
                    // A requested key goes to second only when a cached record exists and is older
                    // than the package update time; a missing record adds nothing. Keys not
                    // requested go to third. Every key is passed on to the batch task.
                    HashSet requested = new HashSet<>(list);
                    ArrayList keys = new ArrayList<>();
                    for (LauncherActivityInfo info : (List<LauncherActivityInfo>) this.first) {
                        String key = ApkSigningBlockVerifier.buildLauncherKey(info);
                        if (requested.contains(key)) {
                            long updateTime = PackageUtils.getUpdateTime(info.getComponentName().getPackageName());
                            AppRecord record = (AppRecord) ((ConcurrentHashMap) ((AppCache) ((CacheHolder) fifth).cache).records).get(key);
                            if (record != null && record.updateTime < updateTime) {
                                ((ArrayList) this.second).add(info);
                            }
                        } else {
                            ((ArrayList) this.third).add(info);
                        }
                        keys.add(key);
                    }
                    AppStore store = (AppStore) this.fourth;
                    CallbackWrapper callback = new CallbackWrapper(13, this);
                    ThreadUtils.executeParallel(new BatchTask(store, keys, callback, 7));
                    return;
                }
            case 4:
                ((AppStore) first).query(new CallbackWrapper(18, this));
                return;
}
