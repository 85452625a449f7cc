// ThemeUtils2.buildDedupedItemList(List), moved out of it: another version's app-list merge (AppEntry(LauncherAppItem, long), AppEntry(AppEntry, LauncherAppItem, boolean) and AppEntry.isHidden, which this version's AppEntry lacks); nothing calls it (`grep -rn "buildDedupedItemList" src` .java/.kt -> only its declaration), so it stays out of the build (left-out.txt).
package unnamed;

final class ThemeUtils2DedupedListCopy {
    /**
     * Merges entries that share a title. A title keeps the slot of its first occurrence, and the
     * final order comes from the three-key sort.
     */
    public static ArrayList buildDedupedItemList(List apps) {
        long userSerialNumber = UserCacheHolder.INSTANCE.getSerialNumberForUser(android.os.Process.myUserHandle());
        LinkedHashMap<String, AppEntry> validAppMap = new LinkedHashMap<>();
        if (apps == null || apps.isEmpty()) {
            return new ArrayList<>();
        }
        for (int i = 0; i < apps.size(); i++) {
            LauncherAppItem item = (LauncherAppItem) apps.get(i);
            if (!AppFilter.instance.accepts(item)) {
                continue;
            } else {
                AppEntry newApp = new AppEntry(item, userSerialNumber);
                String appPackage = newApp.title;
                AppEntry oldApp = (AppEntry) validAppMap.get(appPackage);
                if (oldApp == null) {
                    validAppMap.put(appPackage, newApp);
                } else {
                    // A merged entry is hidden if either copy is hidden, and a pinned item is
                    // preferred over an unpinned one.
                    boolean hidden = oldApp.isHidden || newApp.isHidden;
                    LauncherAppItem retainedItem = oldApp.item;
                    if (item.pinned && !retainedItem.pinned) {
                        retainedItem = item;
                    }
                    validAppMap.put(appPackage, new AppEntry(oldApp, retainedItem, hidden));
                }
            }
        }

        ArrayList mergedApps = new ArrayList<>(validAppMap.values());
        mergedApps.sort(Comparator.comparing(new ListFactory(10))
                .thenComparing(new ListFactory(11))
                .thenComparing(new ListFactory(12)));
        return mergedApps;
    }

}
