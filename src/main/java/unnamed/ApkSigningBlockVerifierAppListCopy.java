// ApkSigningBlockVerifier.filterAndSortVisibleApps, replaceWithFlag and countFlaggedItems, moved out of it: another version's selectable app-list helpers (AppEntry(LauncherAppItem, long), AppEntry(AppEntry, boolean), AppEntry.key/info/selected, which this version's AppEntry lacks; no twin found); nothing in this version calls them, so they stay out of the build (left-out.txt).
final class ApkSigningBlockVerifierAppListCopy {
    /**
     * Builds the visible app list without private-profile apps, keeping one entry per key, sorted
     * by three keys in turn.
     */
    public static ArrayList<AppEntry> filterAndSortVisibleApps(List<LauncherAppItem> allApps) {
        long myProfileId = Shared.INSTANCE.getSerialNumber(android.os.Process.myUserHandle());
        ArrayList<UserHandle> users = LauncherCompatUtils.getPrivateProfiles();

        Set<Long> privateProfileIds;
        if (users.isEmpty()) {
            privateProfileIds = Collections.emptySet();
        } else {
            privateProfileIds = new HashSet<>(users.size());
            for (UserHandle privateProfileUser : users) {
                privateProfileIds.add(Shared.INSTANCE.getSerialNumber(privateProfileUser));
            }
        }

        // LinkedHashMap keeps the first-seen order for keys that do not replace each other.
        LinkedHashMap<String, AppEntry> appsMap = new LinkedHashMap<>();

        if (allApps != null && !allApps.isEmpty()) {
            for (LauncherAppItem entry : allApps) {
                if (AppFilter.instance.accepts(entry)) {
                    if (privateProfileIds.contains(entry.user)) {
                        continue;
                    }
                    AppEntry proxy = new AppEntry(entry, myProfileId);
                    String key = proxy.key;
                    AppEntry existing = appsMap.get(key);
                    if (existing != null) {
                        LauncherAppItem existingInfo = existing.info;
                        // Only a preferred entry replaces a non-preferred one with the same key
                        if (!entry.preferred || existingInfo.preferred) {
                            continue;
                        }
                    }

                    appsMap.put(key, proxy);
                }
            }

            ArrayList<AppEntry> result = new ArrayList<>(appsMap.values());

            result.sort(Comparator
                    .comparing(
                            new ListFactory(6))
                    .thenComparing(
                            new ListFactory(7))
                    .thenComparing(
                            new ListFactory(8)));

            return result;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns a new list; only entries whose key equals target are replaced, the rest are the same
     * objects.
     */
    public static ArrayList<AppEntry> replaceWithFlag(ArrayList<AppEntry> source, String target, boolean flag) {
        ArrayList<AppEntry> result = new ArrayList<>(source.size());
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            AppEntry entry = (AppEntry) iterator.next();
            if (entry.key.equals(target)) {
                result.add(new AppEntry(entry, flag));
            } else {
                result.add(entry);
            }
        }

        return result;
    }

    /**
     * A null or empty list counts as 0.
     */
    public static int countFlaggedItems(ArrayList<AppEntry> list) {
        int count = 0;
        if (list != null && !list.isEmpty()) {
            for (AppEntry entry : list) {
                if (entry.selected) {
                    count++;
                }
            }
        }
        return count;
    }

}
