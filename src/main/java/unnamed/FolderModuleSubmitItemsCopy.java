// FolderModule.submitItems, moved out of it: a legacy item-type rewrite (ItemTypes.isLegacyType, which this version lacks; which types are legacy is not shown) that nothing calls (`grep -rn "submitItems" src --include=*.java --include=*.kt` -> this method only), so it stays out of the build (left-out.txt).
package unnamed;

final class FolderModuleSubmitItemsCopy {
    /**
     * Legacy item types are rewritten to 10000 and saved in one batch. Types 40000 to 49999 pass
     * unchanged; anything else is only logged.
     */
    public static void submitItems(ArrayList items) {
        ArrayList converted = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) items) {
            if (ItemTypes.isLegacyType(item.itemType)) {
                item.itemType = 10000;
                converted.add(item);
                continue;
            }
            int itemType = item.itemType;
            if (40000 <= itemType && itemType <= 49999) {
                continue;
            }
            Logger5.logIssue("Illegal item type: " + item.itemType);
        }
        HomeMetadataRepository repository = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
        if (!converted.isEmpty()) {
            repository.saveAllMeta(converted, null);
        }
    }
}
