// Kind 5 of TaskRunnable5.run(), moved out of it: another version's search-history step (a SearchHistoryTask whose request is a HistoryRequest, which this version lacks; nothing builds a SearchHistoryTask). The only builder of kind 5 is GridWrapper kind 21 (LaunchTracker.onResult, which nothing calls: the launcher's tracker is kept only as LauncherLayout.touchHandler), passing a GridWrapper; so it stays out of the build (left-out.txt). run() has no case 5 (its switch returns for an unknown kind).
final class TaskRunnable5Kind5 {
    public final void run() {
        switch (kind) {
            // Collects the ids whose row count is 0 (entries no longer stored) and posts the whole
            // result, including that list, to the main thread.
            case 5: {
                SearchHistoryTask task = (SearchHistoryTask) this.owner;
                HistoryRequest state = (HistoryRequest) task.request;
                HistoryListener sink = (HistoryListener) state.listener;
                HistoryRepository dao1 = (HistoryRepository) state.repository;
                String query = (String) state.query;
                long timestamp = state.timestamp;
                List list2 = (List) this.first;
                LinkedHashSet set = (LinkedHashSet) this.second;
                LinkedHashSet linkedHashSet = (LinkedHashSet) task.ids;
                boolean flag = state.refresh;
                ArrayList arrayList = new ArrayList();
                // With no ids, no lookups run and the missing list stays empty.
                if (!linkedHashSet.isEmpty()) {
                    for (Long l : (Iterable<Long>) linkedHashSet) {
                        long longValue = l;
                        if (((HistoryDao) dao1.store).countById(longValue) == 0) {
                            arrayList.add(l);
                        }
                    }
                }
                ThreadUtils.post(new HistoryResultRunnable(sink, query, timestamp, flag, list2, set, linkedHashSet, arrayList, dao1));
                return;
            }
        }
    }
}
