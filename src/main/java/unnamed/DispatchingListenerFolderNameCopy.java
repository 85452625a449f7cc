// Kind 5 (onResults) and the ActionClickListener3-target onClick/onErrorState of DispatchingListener, moved out of it: another version's drawer folder-name dialog and batch-action label grouping (read ActionClickListener3.firstArg/thirdArg as an AppDrawerView dialog, CacheHolder3.cache.clear, BatchActionController.host, which this version lacks); no DispatchingListener is built with kind 5 or an ActionClickListener3 target, so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchingListenerFolderNameCopy {
        // Type 5 groups items by name in input order, skipping unknown names and empty groups. The
        // result is handed to the main thread.
            case 5:
                HashMap entries = (HashMap) ((AppListManager) ((LauncherHost) (WindowHost) ((BatchActionController) ((MultiTaskRunnable) this.target).target).host).getLauncherModel().appListManager).labelIndex.entries;
                Map grouped = new LinkedHashMap();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    String name = (String) it.next();
                    CollatorSorter sorter = (CollatorSorter) entries.get(name);
                    if (sorter != null && !sorter.items.isEmpty()) {
                        // The items are copied, so later changes to the sorter do not alter the
                        // grouped result.
                        grouped.put(name, new ArrayList(sorter.items));
                    }
                }
                ThreadUtils.runOnMainThread(new DispatchRunnable7(this, grouped, false, 20));
                return;
    @Override
    public void onClick() {
        ActionClickListener3 listener = (ActionClickListener3) this.target;
        AppDrawerView appDrawerView = (AppDrawerView) listener.thirdArg;
        appDrawerView.hideOverlay();
        Context context = (Context) ((AppDrawerView) listener.thirdArg).context;
        CacheHolder3.cache.clear(context);
    }

    @Override
    public void onErrorState(int i) {
        // Only error state 2 shows the folder-name-required error.
        if (i == 2) {
            ActionClickListener3 listener = (ActionClickListener3) this.target;
            TextView textView = (FontAwareEditText) listener.firstArg;
            DragContext dragContext = (AppDrawerView) listener.thirdArg;
            textView.setError(((Context) dragContext.context).getString(R.string.app_drawer_folder_name_required));
        }
    }

}
