// onDeleteConfirmed() of TaggedWrapper2, moved out of it: another version's category-list delete confirmation (reads CategoryListPage.categoryList and posts a DeferredTask(16, this) form DeferredTask lacks); no interface declares it and nothing calls it (`grep -rn "onDeleteConfirmed" src`: only this declaration), so it stays out of the build (left-out.txt).
final class TaggedWrapper2DeleteConfirmedCopy {
    public void onDeleteConfirmed() {
        AppHelpers.maybeRecordSettingsChange("category_delete");
        ((CategoryListPage) ((TaggedHolder) ((ObfuscatedHolder) this.target).target).fourth).categoryList.post(new DeferredTask(16, this));
    }

}
