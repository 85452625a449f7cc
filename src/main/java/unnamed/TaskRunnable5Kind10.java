// Kind 10 of TaskRunnable5, moved out of it: another version's grouped search-results insert (reads GroupLoadTask.loader as GroupLoader and ResultsPage/ResultsSection/ResultsAdapter, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class TaskRunnable5Kind10 {
            case 10: {
                GroupLoadTask task1 = (GroupLoadTask) this.owner;
                GroupLoader task2 = (GroupLoader) task1.loader;
                LinkedHashMap groups = (LinkedHashMap) this.first;
                String key = (String) this.second;
                List list2 = (List) groups.get(key);
                if (list2 != null && !list2.isEmpty()) {
                    // Size is taken before the insert. Arguments below are the old size and the
                    // growth: 10 items before and 14 after gives (10, 4).
                    int size = ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter.items.size();
                    ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter.insertGroup(key, list2);
                    ResultsAdapter adapter = ((ResultsSection) ((PageState) ((ResultsPage) task2.page).state).section).adapter;
                    adapter.l(size, adapter.items.size() - size);
                }
                ((LoadingView) task1.progress).hide();
                return;
            }
}
