// ActionHandlerHost's accept(Object) (Consumer3, dropped from its implements list: this was its only member and no builder hands an ActionHandlerHost on as a Consumer3), moved out of it: another version's category-tree step (a CategoryEntry with key/label/order/depth and CategoryTitles.KNOWN/CategoryEntry.titleFor over a RequestContext target, CallbackHolder(25, this, entry); this version's CategoryEntry has none of these); no builder gives an ActionHandlerHost a RequestContext target (`grep -rn "new ActionHandlerHost(" src --include=*.java --include=*.kt`: 17 AppDrawerPreviewView, 16 AppDrawerPanel, 25 StateHolder5, 7 AlphabetRepository, 4 panel, 8 SearchResultsFragment, 13 AppsListController, 22 callbacks, 18 DepthComparator, 29 CloudCategoryEntryManager, 1 own target), so it stays out of the build (left-out.txt).
final class ActionHandlerHostCategoryEntryCopy {
    @Override
    public void accept(Object entry) {
        CategoryEntry src = (CategoryEntry) entry;
        CategoryEntry dest = new CategoryEntry();
        RequestContext req = (RequestContext) target;
        StringPair data = (StringPair) req.source;
        CategoryListener listener = (CategoryListener) req.listener;
        dest.key = (String) data.first;
        dest.label = (String) data.second;
        // Order and depth follow the source entry. A null source gives -1 and 0; a source with
        // order 4 and depth 1 gives 5 and 2.
        dest.order = (src == null) ? -1 : src.order + 1;
        dest.depth = (src == null) ? 0 : src.depth + 1;
        String defaultTitle = (String) req.preferredTitle;
        // The preferred title is used only if it is non-empty and listed in KNOWN. Otherwise the
        // title is derived from the key.
        if (!TextUtils.isEmpty(defaultTitle) && CategoryTitles.KNOWN.contains(defaultTitle)) {
            dest.title = defaultTitle;
        } else {
            dest.title = CategoryEntry.titleFor((String) data.first);
        }
        listener.submit(dest, new CallbackHolder(25, this, dest));
    }

}
