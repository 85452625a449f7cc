// Kind 5 of TaggedCallbackHolder (its onResult(Object) case), moved out of it: another version's item re-query (HomeMetadataRepository.queryById(long, callback), which this version's repository lacks, into MultiModeHandler(21, this, item)); nothing in this version builds this kind (`grep -rn "new TaggedCallbackHolder(" src --include=*.java --include=*.kt`: literal kinds 2, 3, 6, 8, 9, 13, 15, 18, 20, 21 (SearchBarFragment, itself unbuilt), 23, 25, the (int) form with 19/27 and the Field/ActionHandler/View/WindowInsetsController forms (24, 17, 26)), so it stays out of the build (left-out.txt).
final class TaggedCallbackHolderKind5 {
            case 5:
                LauncherItemEntity i = (LauncherItemEntity) itemBase;
                if (i != null) {
                    ((HomeMetadataRepository) AppContainer.instance.get(HomeMetadataRepository.class)).queryById(i.id, new MultiModeHandler(21, this, i));
                    return;
                }
                return;
}
