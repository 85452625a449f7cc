package unnamed;

public final class PageScrollListener implements FloatListener {
   public final FolderModule pager;

   public PageScrollListener(FolderModule pager) {
      this.pager = pager;
   }

   // Binds the page under the current scroll position and its neighbours
   @Override
   public void onValueChanged(float progress) {
      FolderModule folder = this.pager;
      if (!folder.opening && !folder.pendingPages.isEmpty()) {
         int lastPage = Math.max(1, folder.contentPager.getPageCount()) - 1;
         int page = Math.max(0, Math.min(lastPage, Math.round(progress * lastPage)));
         int session = folder.pageSession;
         folder.ensurePageBound(page, session);
         folder.ensurePageBound(page + 1, session);
         folder.ensurePageBound(page - 1, session);
      }
   }
}
