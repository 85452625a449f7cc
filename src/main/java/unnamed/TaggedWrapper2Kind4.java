// Kind 4 of TaggedWrapper2.onResult, moved out of it: another version's category insert (reads TaggedHolder.fourth as a CategoryHost, which this version lacks); nothing in this version builds this kind (`grep -rn "new TaggedWrapper2(" src`: 1, 2, 3, 5, 9, 11, 13, 19, 20, 25, 27 and the fixed-kind ctors 0, 12, 15, 23, 24, 29), so it stays out of the build (left-out.txt).
final class TaggedWrapper2Kind4 {
            case 4: {
                AppCategory previous = (AppCategory) result;
                AppCategory category = new AppCategory();
                TaggedHolder holder = (TaggedHolder) this.target;
                Pair2 names = (Pair2) holder.third;
                DaoBase dao = (CategoryHost) holder.fourth;
                String categoryName = category.label = (String) names.first;
                category.title = (String) names.second;
                // A new category follows the previous one. For example, previous code 5 and
                // priority 2 give 6 and 3; with no previous category the values are -1 and 0.
                category.categoryId = previous == null ? -1 : previous.categoryId + 1;
                category.order = previous == null ? 0 : previous.order + 1;
                String iconName = (String) holder.second;
                // The given icon name is used only when it is non-empty and listed in iconNames;
                // otherwise the icon is derived from the category name.
                category.iconName = TextUtils.isEmpty(iconName) || !CategoryIcons.names.contains(iconName) ? AppCategory.iconForCategoryKey(categoryName) : iconName;
                dao.insert(category, new AppLibraryAdapter2(26, this, category));
                return;
            }
}
