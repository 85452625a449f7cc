// Kind 27 of RegexCompiler (the default branch of onChildAttached), moved out of it: the row-attach step of RecyclerListView, an abstract list view of another version that nothing extends (left out whole); only RecyclerListView builds kind 27 (`grep -rn "new RegexCompiler(27" src` -> RecyclerListView.java:69) and no other RegexCompiler is set as a row-attach listener, so it stays out of the build (left-out.txt).
package unnamed;

final class RegexCompilerKind27 {
            default:
                RecyclerListView view = (RecyclerListView) payload;
                ListItem item = view.adapter.getItem(position);
                if (item == null) {
                    ViewHelper.reportIssue(ConcatHelpers.buildIntString(position, "recycleInfo is null : ", "").append(view.adapter.items.size()).toString());
                } else if(LegacyRebuildHelper.isHighBitSet(item.viewType)) {
                    LauncherAppItem category = (LauncherAppItem) item.data;
                    view.bindView(recycleInfo, category);
                }
}
