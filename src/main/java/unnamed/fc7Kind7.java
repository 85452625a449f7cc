// Kind 7 of fc7 (first commit), moved out of it: another version's search-results section insert (reads ObfuscatedTaskRunner.captured as a ManagerImpl with adapter/indicator/refresher and AppsListAdapter, which this version lacks); its only builder was MultiCallback's onResult kind 11, moved out as MultiCallbackKind11; nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind7 {
            case 7:
                ObfuscatedTaskRunner obfuscatedTaskRunner = (ObfuscatedTaskRunner) ((MultiCallback) this.target).target;
                // The count is taken before the sections are added, so only the new range is
                // announced. For example, 10 items before and 25 after notify 15 insertions
                // starting at 10.
                int size = ((ManagerImpl) obfuscatedTaskRunner.captured).adapter.items.size();
                for (Map.Entry entry2 : (Set<Map.Entry>) ((LinkedHashMap) this.payload).entrySet()) {
                    ((ManagerImpl) obfuscatedTaskRunner.captured).adapter.addSection((String) entry2.getKey(), (List) entry2.getValue());
                }
                ((ManagerImpl) obfuscatedTaskRunner.captured).adapter.searchBar.setQuery("");
                AppsListAdapter appsListAdapter = ((ManagerImpl) obfuscatedTaskRunner.captured).adapter;
                appsListAdapter.notifyRangeInserted(size, appsListAdapter.items.size() - size);
                ((ManagerImpl) obfuscatedTaskRunner.captured).indicator.finish();
                ((ManagerImpl) obfuscatedTaskRunner.captured).refresher.refresh();
                return;
}
