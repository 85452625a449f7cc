// Kind 3 of DelegatingHandler.onResult, moved out of it: the category import page's catalog load (AppUtils.buildItemMap/findItemById and AppLabelRepository.submit(MultiDelegate), which this version lacks). Its only builder is CategoryImportAppsPanel:188 (`grep -rn "new DelegatingHandler(3" src`), a settings page nothing constructs (`grep -rn "new CategoryImportAppsPanel\|CategoryImportAppsPanel::new\|CategoryImportAppsPanel.class" src`, res, manifest: nothing), so it stays out of the build (left-out.txt).
package unnamed;


final class DelegatingHandlerKind3 {
      case 3:
        CategoryImportAppsPanel categoryImportAppsPanel = (CategoryImportAppsPanel) this.target;
        HashMap panelItemMap = AppUtils.buildItemMap(categoryImportAppsPanel.w(), list);
        AppCategory itemById = AppUtils.findItemById(categoryImportAppsPanel.categoryId, list);
        if (itemById != null) {
          categoryImportAppsPanel.categoryName = AppCategory.titleOf(categoryImportAppsPanel.w(), itemById);
        }
        categoryImportAppsPanel.categoryService.submit(new MultiDelegate(26, this, panelItemMap));
        return;
}
