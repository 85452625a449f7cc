// Kind 11 of RegexCompiler (its onChildAttached case), moved out of it: another version's batch-pick list (toggles a row in BatchActionController.selectedItems and tells its listener; BatchActionController, a whole batch-pick controller with listStore/selectedItems/listener, has no class or twin in this version); nothing in this version builds a RegexCompiler of kind 11, so it stays out of the build (left-out.txt).
package unnamed;

final class RegexCompilerKind11 {
    public void onChildAttached(View recycleInfo, int position) {
        switch(type) {
            case 11:
                BatchActionController c = (BatchActionController) payload;
                ListItem holder = c.listStore.getItem(position);
                if (holder == null) {
                    ViewHelper.reportIssue(ConcatHelpers.buildIntString(position, "recycleInfo is null : ", "").append(c.listStore.items.size()).toString());
                } else if(LegacyRebuildHelper.isHighBitSet(holder.viewType)) {
                    boolean isChecked = !c.selectedItems.contains(holder);


                    if (isChecked) {
                        c.selectedItems.add(holder);
                    } else {
                        c.selectedItems.remove(holder);
                    }

                    c.listStore.removeItem(position);
                    if (c.listener != null) {
                        Object associatedObject = holder.data;
                        if (associatedObject instanceof LauncherAppItem) {
                            LauncherAppItem appLabel = (LauncherAppItem) associatedObject;
                            ThreadUtils.runOnMainThread(new TaskRunnable14(c, appLabel, isChecked, 1));
                        }
                    }
                }
                break;
        }
    }
}
