// Kind 4 of TouchDispatcher, moved out of it: the outside-tap close of SearchPanelController's search (the search panel of AppSearchFragment, another version's minimal home page built only by the left-out HomeLauncherController); only CapturingRunnable kind 11 (moved out with it, built only by AppSearchFragment) builds `new TouchDispatcher(4, this)`, so it stays out of the build (left-out.txt).
package unnamed;

final class TouchDispatcherKind4 {
			case 4: {
				final SearchPanelController controller = (SearchPanelController) ((CapturingRunnable) target).thirdPayload;
				if (event.getActionMasked() == MotionEvent.ACTION_DOWN && controller.searchActive) {
					MinimalSearchView search = controller.searchBar;
					if (search != null) {
						Rect searchArea = search.tempRect;
						ContainerHolder panel = search.viewHolder;
						// A touch outside the search panel (and outside any result item) closes the search.
						if (panel == null || ((View) panel.primary).getVisibility() != View.VISIBLE
								|| !((View) search.viewHolder.primary).getGlobalVisibleRect(searchArea)
								|| !searchArea.contains((int) event.getRawX(), (int) event.getRawY())) {
							// The result list is the toolbar presenter's RecyclerView (CapturingRunnable adds it).
							FilterableListPresenter resultsPanel = controller.toolbar;
							if (resultsPanel != null && resultsPanel.recyclerView.getVisibility() == View.VISIBLE) {
								int[] location = new int[2];
								resultsPanel.recyclerView.getLocationOnScreen(location);
								float localX = event.getRawX() - location[0];
								float localY = event.getRawY() - location[1];
								// When a result row lies under the touch point in list coordinates,
								// the touch is left to the list and search stays open.
								if (resultsPanel.recyclerView.findChildViewUnder(localX, localY) != null) {
									return false;
								}
							}
							MinimalSearchView currentSearch = controller.searchBar;
							if (currentSearch == null) {
								// The touch is consumed even when the search bar is already gone.
								return true;
							}
							currentSearch.searchInput.setText("");
							com.lanravik.core.utils.KeyboardUtils.hideKeyboard(controller.searchBar.searchInput);
							controller.searchBar.searchInput.clearFocus();
							controller.setSearchMode(false);
							return true;
						}
					}
				}
				return false;
			}
}
