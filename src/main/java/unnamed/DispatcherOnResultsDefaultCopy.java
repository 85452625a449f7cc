// The default branch of Dispatcher.onResults(List), moved out of it: another version's app-list load (dedupes a profile's apps into AdDisplayInfo rows sorted by name, then posts ResultCallback8 13; reads ImageUtils.mapEntries and SortKey.NAME, which this version lacks) that can only run on a Dispatcher whose third is a BillingPurchaseHolder, and nothing constructs one (`grep -rn "new BillingPurchaseHolder" src` (.java/.kt): none), so it stays out of the build (left-out.txt). onResults keeps `default: return;` (kinds 8 and 10 are its live cases).
final class DispatcherOnResultsDefaultCopy {
    public void onResults(List appInfoList) {
        switch (this.kind) {
            default: {
                List adaptedData = ImageUtils.mapEntries(appInfoList, (HashMap) first);
                CustomActionRecord taskRecord = (CustomActionRecord) ((BillingPurchaseHolder) third).record;
                int profileId = taskRecord.profileId;

                LinkedHashMap labelMap = new LinkedHashMap();
                List result;
                if (appInfoList != null && !appInfoList.isEmpty()) {
                    for (LauncherAppItem wrapper : (List<LauncherAppItem>) appInfoList) {
                        // Only entries that pass AppFilter, belong to the task's profile and have
                        // an empty parentId are kept. Entries with an empty dedupe key are
                        // dropped.
                        if (AppFilter.instance.accepts(wrapper) && wrapper.profileId == profileId && TextUtils.isEmpty(wrapper.parentId)) {
                            String key = ImageUtils.getAppKey(wrapper);
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            LauncherAppItem existing = (LauncherAppItem) labelMap.get(key);
                            // For a repeated key, a later entry replaces the stored one only if it
                            // is preferred and the stored one is not. Otherwise the first one seen
                            // stays.
                            if (existing != null && (!wrapper.preferred || existing.preferred)) {
                                continue;
                            }
                            labelMap.put(key, wrapper);
                        }
                    }

                    result = new ArrayList();
                    for (LauncherAppItem entry : (Collection<LauncherAppItem>) labelMap.values()) {
                        String title = entry.label;
                        // A null label becomes an empty title before the entries are sorted by
                        // name.
                        if (title == null) {
                            title = "";
                        }
                        result.add(new AdDisplayInfo(entry, title));
                    }
                    ImageUtils.sort(result, SortKey.NAME);
                } else {
                    result = new ArrayList();
                }

                ThreadUtils.post(new ResultCallback8(this, adaptedData, result, 13));
                return;
            }
        }
    }
}
