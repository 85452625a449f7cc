// WidgetStackHandler's onSearch(String), onDataLoaded(Object) and showBanner(), moved out of it: @Override steps of no interface the class implements (SearchCallback, ViewProvider ... declare none of them) that nothing calls (`grep -rn "\.onSearch(\|\.onDataLoaded(\|\.showBanner(" src` .java/.kt: only other classes' onSearch(boolean)/onDataLoaded(ForecastSchedule, List)); onDataLoaded needs HeaderViews.setHeader, which this version lacks; they stay out of the build (left-out.txt).
package unnamed;

final class WidgetStackHandlerSearchStepsCopy {
   @Override
   public void onSearch(String query) {
      ((SearchController) this.delegate).searchField.hide();
   }

   @Override
   public void onDataLoaded(Object value) {
      Integer header = (Integer) value;
      ((HeaderViews) this.delegate).setHeader(header);
   }

   @Override
   public void showBanner() {
      SearchController controller = (SearchController) this.delegate;
      int count = controller.count;
      MinimalSearchView searchField = controller.searchField;
      if (count == 0) {
         searchField.hide();
      } else {
         // The initialized flag stops the fade-in from restarting while the field is already visible. A
         // count of 0 always hides it.
         if (searchField.initialized) {
            return;
         }

         AnimationHelper.fadeInWithDelay(searchField, 350, 0);
         searchField.setVisibility(0);
         searchField.initialized = true;
      }
   }

}
