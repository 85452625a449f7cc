// WidgetStackHandler's onDataLoaded(Object), moved out of it (onSearch and showBanner are back in it, without @Override): @Override steps of no interface the class implements (SearchCallback, ViewProvider ... declare none of them) that nothing calls (`grep -rn "\.onSearch(\|\.onDataLoaded(\|\.showBanner(" src` .java/.kt: only other classes' onSearch(boolean)/onDataLoaded(ForecastSchedule, List)); onDataLoaded needs HeaderViews.setHeader, which this version lacks; they stay out of the build (left-out.txt).
package unnamed;

final class WidgetStackHandlerSearchStepsCopy {
   @Override
   public void onDataLoaded(Object value) {
      Integer header = (Integer) value;
      ((HeaderViews) this.delegate).setHeader(header);
   }
}
