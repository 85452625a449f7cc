// Cases 11, 12 and 21 of ActionHandlerHost.applyItems, moved out of it: another version's category repository fill (CategoryRepository, CategoryEntry.order/describe), list diff delivery (DiffRequest/DiffReceiver over CallbackHolder.items/owner, CallbackTask.receiver) and font-family fetch (DaoFetchTask over EntryDao), reading classes and members this version lacks; `grep -rn "new ActionHandlerHost(" src` builds kinds 1, 4, 7, 8, 13, 16, 17, 18, 22, 25, 29 only, so they stay out of the build (left-out.txt).
package unnamed;

final class ActionHandlerHostApplyItemsCopy {
    public void applyItems(List items) {
        int opt = kind;
        switch (opt) {
            case 11:
                CategoryRepository ph = (CategoryRepository) target;
                // Entries are replaced outright, and the index is keyed by each entry's order.
                ph.entries = items;
                for (CategoryEntry resolved : (List<CategoryEntry>) items) {
                    ((HashMap) ph.index).put(resolved.order, CategoryEntry.describe(ph.resources, resolved));
                }
                break;
            case 12:
                DiffRequest diffSrc = (DiffRequest) target;
                CallbackHolder listener = (CallbackHolder) diffSrc.callback;
                ((DiffReceiver) ((CallbackTask) listener.owner).receiver).onResult(new DiffBatch((List) listener.items, (List) diffSrc.newItems, items));
                break;
            case 21:
                // An empty list still posts the UI task and then continues with a counter of zero.
                if (items.isEmpty()) {
                    ListHost inst = (ListHost) target;
                    ThreadUtils.runOnUiThread(new UiTask(11, inst));
                }
                HashMap resultMap = new HashMap();
                // The counter starts at the item count, one fetch is started per family, and each
                // result is stored under its family name.
                CompletionCounter latch = new CompletionCounter(items.size(), new CallbackTask(this, items, resultMap, 18));
                EntryDao fontDao = (EntryDao) ServiceLocator2.get(EntryDao.class, true);
                for (String family : (List<String>) items) {
                    FetchCallback jr = new FetchCallback(resultMap, family, latch, 1);
                    TaskRunner.execute(new DaoFetchTask(fontDao, jr, family, 0));
                }
                break;
        }
    }
}
