// AppListItem.setItems(List), moved out of it: splits a widget list into activities, widget providers and WidgetItemInfo "shortcuts" (WidgetItemInfo is a copy of a Tink key class over a missing BaseItemInfo that nothing builds: `grep -rn "new WidgetItemInfo" src` -> none); nothing calls AppListItem.setItems (`grep -rn "setItems(" src` -> adapters, renderers and dialogs of other types only), so it stays out of the build (left-out.txt), and WidgetItemInfo with it.
package unnamed;

final class AppListItemSetItemsCopy {
    /**
     * Splits items into activities, widget providers and shortcuts. The three lists are cleared
     * first so that repeat calls do not duplicate entries.
     */
    public final void setItems(List items) {
        this.items = items;
        this.activities.clear();
        this.widgetProviders.clear();
        this.shortcuts.clear();
        for (int i = 0; i < this.items.size(); i++) {
            Object item = this.items.get(i);
            if (item instanceof ResolveInfo) {
                this.activities.add((ResolveInfo) item);
            } else if (item instanceof AppWidgetProviderInfo) {
                this.widgetProviders.add((AppWidgetProviderInfo) item);
            } else if (item instanceof WidgetItemInfo) {
                this.shortcuts.add((WidgetItemInfo) item);
            } else if (DnaLauncherApp.instance.isRelease()) {
                AppLogger.logError("unknown widget type");
                return;
            }
        }
        if (this.sortWidgets) {
            this.widgetProviders.sort(new SortComparator(5, this));
        }
    }
}
