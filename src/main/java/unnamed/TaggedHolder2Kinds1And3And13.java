// Kinds 1, 3 and 13 of TaggedHolder2, moved out of it: another version's roles nothing in this version builds: kind 1 = the category-move dialog's choice (onValue; its only builder is MultiCallbackKind14, itself moved out; reads CategoryMoveController), kind 3 = a sorted app-list load (dispatch case 3: UserPrefs sorter with AbstractList2/LocaleCollator/ConsumeTask, which this version lacks), kind 13 = the LayoutHolder2 constructor (LoaderFactory.debounce/DebouncedAction, which this version lacks). The class line was: public final class TaggedHolder2 implements ItemListListener, ValueListener2, ModeListener, DeleteCallback, LabelProvider, ProgressListener2, ListCallback {; so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder2Kinds1And3And13 {
    public TaggedHolder2(LayoutHolder2 layoutHolder2) {
        this.kind = 13;
        // Repeated triggers within 150 ms collapse into one action.
        this.secondary = LoaderFactory.debounce(150, new DebouncedAction(4, this));
        this.primary = layoutHolder2;
    }

            case 3: {
                UserPrefs userPrefs = (UserPrefs) this.secondary;
                SortContext sortContext = userPrefs.sorter;
                Comparator2 comparator2 = new Comparator2(29);
                // A single item needs no sort; larger lists are copied before sorting so the
                // caller's list is untouched.
                if (list2.size() > 1) {
                    list2 = new ArrayList(list);
                    CollectionUtils.sortWith(list2, new AbstractList2(19, comparator2), (LocaleCollator) sortContext.collator);
                }
                // Progress is 5 per item, capped at 80, e.g. 10 items give 50 and 20 give 80.
                userPrefs.loadProgress = Math.min(list2.size() * 5, 80);
                ThreadUtils.runOnMain(new ConsumeTask(this, list2, false, 11));
                return;
            }
    @Override
    public void onValue(AppCategory choice) {
        LauncherAppItem launcherAppItem = (LauncherAppItem) this.primary;
        launcherAppItem.category = choice.categoryId;
        launcherAppItem.customLabel = null;
        ((AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true)).update(launcherAppItem, null);
        ((CategoryMoveController) ((MultiCallback) this.secondary).target).adapter.refreshItem(this.size);
    }

}
