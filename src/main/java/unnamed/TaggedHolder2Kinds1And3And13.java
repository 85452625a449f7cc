// Kinds 3 and 13 of TaggedHolder2 (kind 1, the category-move choice (onValue), went back joined to this version's SearchFragment move list), moved out of it: another version's roles nothing in this version builds: kind 3 = a sorted app-list load (dispatch case 3: UserPrefs sorter with AbstractList2/LocaleCollator/ConsumeTask, which this version lacks), kind 13 = the LayoutHolder2 constructor (LoaderFactory.debounce/DebouncedAction, which this version lacks), so they stay out of the build (left-out.txt).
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
}
