// DelegatingHandler.scheduleUpdate(), moved out of it: an @Override of no interface the class implements (AppListView's bubble-hide step that also re-registers the alphabet listener); nothing calls it (`grep -rn "scheduleUpdate()" src` .java/.kt -> only this declaration), so it stays out of the build (left-out.txt).
package unnamed;

final class DelegatingHandlerScheduleUpdateCopy {
  /**
   * Removing before posting leaves at most one hide pending, 300 ms after the last call.
   */
  @Override
  public void scheduleUpdate() {
    AppListView appListView = (AppListView) this.target;
    Runnable hideBubbleTask2 = appListView.hideBubbleTask;
    appListView.removeCallbacks(hideBubbleTask2);
    appListView.postDelayed(hideBubbleTask2, 300L);
    appListView.sideBar.setAlphabetChosenListener(this);
  }
}
