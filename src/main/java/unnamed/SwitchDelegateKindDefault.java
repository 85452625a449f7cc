// The default branch of SwitchDelegate.onListLoaded, moved out of it: another version's category detail page title update (CategoryDetailPage, which this version lacks; KeyFormat(26, ...) that KeyFormat lacks); no built kind (2,3,4,6,8,9,10,17,20,21,22,24,26,28) hands it a list with such a target, so it stays out of the build (left-out.txt); the default now just breaks.
final class SwitchDelegateKindDefault {
                HashMap categories = ImageUtils.toMapById(list);
                CategoryDetailPage detailPage = (CategoryDetailPage) this.target;

                String categoryId = detailPage.categoryId;
                AppCategory currentCategory = ImageUtils.findById(categoryId, list);
                // If the category id is not in the list, the title stays as it was.
                if (currentCategory != null) {
                    detailPage.title = AppCategory.titleOf(CoreApplication.instance, currentCategory);
                }

                detailPage.dataService.enqueue(new KeyFormat(26, this, categories));
}
