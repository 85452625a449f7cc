// ResourceHolder.filterIgnored(List), moved out of it: another version's ignored-items filter (reads its second value as a PageScrollListener with owner.ignoredKeys; this version's PageScrollListener has only the FolderModule pager and nothing here has ignoredKeys); nothing calls it, so it stays out of the build (left-out.txt).
package unnamed;

final class ResourceHolderFilterIgnoredCopy {
    public ArrayList filterIgnored(final List list) {
        ArrayList arrayList = new ArrayList();
        if (list != null) {
            for (LauncherItemEntity item : (List<LauncherItemEntity>) list) {
                if (item != null) {
                    PageScrollListener listener = (PageScrollListener) this.second;
                    String key = item.getComponentKey();
                    ConcurrentHashMap.KeySetView ignoredKeys = listener.owner.ignoredKeys;
                    // Items with an empty key, and all items when there is no ignored set, are
                    // kept. A null list gives an empty result.
                    if (ignoredKeys != null && !TextUtils.isEmpty(key) && ignoredKeys.contains(key)) {
                        continue;
                    }
                    arrayList.add(item);
                }
            }
        }
        return arrayList;
    }
}
