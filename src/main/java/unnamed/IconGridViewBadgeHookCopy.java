// IconGridView.loadBadge, moved out of it: another version's badge-page load of the icon grid (PageLoadCallback asking AppLabelRepository.requestLabel with a TaggedHolder2(callback, batch, index, 14) form, neither of which this version has). Nothing calls the badge hook on any view: `grep -rn "\.loadBadge(" src --include=*.java --include=*.kt` finds no caller (BadgeView's own version, which IconGridView now inherits, is uncalled too; LargeFolderIcon's override went the same way), so it stays out of the build (left-out.txt); PageLoadCallback is built only here.
package unnamed;


final class IconGridViewBadgeHookCopy {

    @Override
    public final void loadBadge(String key, int position, AppsResult result) {
        if (this.itemData == null) {
            return;
        }

        int version = this.requestVersion + 1;
        this.requestVersion = version;
        ExecutorHolder executor = ThreadUtils.mainHandler;
        TaskDispatcher2 dispatcher = new TaskDispatcher2(2);
        dispatcher.secondary = new IconGridCallback(this, 1);
        dispatcher.primary = new PageLoadCallback(this, version, key, result, position);
        dispatcher.dispatch();
    }

}
