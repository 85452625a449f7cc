// The default case of StateHolder.onResult, moved out of it: kind 24's grouped app-list load (CategoryUtils.groupEntries/entryKey/sortBy, AppEntry.parentKey/preferred, SortKey.NAME, DeliverResultsTask: none of which this version has); kind 24's only builder is DelegatingHandlerKind0 (left out), `grep -rn "new StateHolder(" src` (.java/.kt) builds no other kind that reads a HashMap primary here (kind 3, PrivateSpaceHeader's loadRange callback, has a PrivateSpaceHeader primary), so it stays out of the build (left-out.txt).
package unnamed;

final class StateHolderKind24 {
            default:
                {
                    ArrayList groups = unnamed.CategoryUtils.groupEntries(list, (HashMap) this.primary);
                    int userId = ((unnamed.UserProfile) ((unnamed.ProfileState) this.tertiary).profile).userId;
                    LinkedHashMap map = new LinkedHashMap<>();
                    ArrayList entries;
                    if (list != null && !list.isEmpty()) {
                        for (unnamed.AppEntry entry : (List<unnamed.AppEntry>) list) {
                            // Only visible entries of this profile's user without a parent key
                            // count, and entries with an empty key are dropped.
                            if (unnamed.AppFilters.INSTANCE.isVisible(entry) && entry.profileId == userId && TextUtils.isEmpty(entry.parentKey)) {
                                String key = unnamed.CategoryUtils.entryKey(entry);
                                if (TextUtils.isEmpty(key)) {
                                    continue;
                                }
                                unnamed.AppEntry existing = (unnamed.AppEntry) map.get(key);
                                // a preferred entry replaces one that is not
                                if (existing != null && (!entry.preferred || existing.preferred)) {
                                    continue;
                                }
                                // Otherwise the first entry for a key is kept. A replaced entry
                                // keeps its original map position, but the name sort below sets
                                // the final order.
                                map.put(key, entry);
                            }
                        }
                        entries = new ArrayList<>();
                        for (unnamed.AppEntry entry : (Collection<unnamed.AppEntry>) map.values()) {
                            String title = entry.title;
                            // A null title is sorted as empty.
                            if (title == null) {
                                title = "";
                            }
                            entries.add(new unnamed.TitledEntry(entry, title));
                        }
                        unnamed.CategoryUtils.sortBy(entries, unnamed.SortKey.NAME);
                    } else {
                        // A null or empty list still posts a result with no entries.
                        entries = new ArrayList<>();
                    }
                    unnamed.ThreadUtils.post(new unnamed.DeliverResultsTask(this, groups, entries, 10));
                    return;
                }
}
