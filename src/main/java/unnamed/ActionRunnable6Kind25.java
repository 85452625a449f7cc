// Kind 25 of ActionRunnable6, moved out of it: another version's search-overlay result step (reads SearchResultsFragment2.results/context/sessionId/setEmptyVisible and a Consumer3 kind 24 search callback that this version lacks); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind25 {
	void run() {
			switch (id) {
				case 25:
					applySearchResults();
					break;
			}
	}

	private void applySearchResults() {
		NamedList holder6 = (NamedList) target;
		final SearchResultsFragment2 overlay = (SearchResultsFragment2) holder6.fragment;
		int q = holder6.token;
		final String key2 = (String) holder6.query;
		final List list = (List) payload;
		// Results apply only while the query token and the trimmed search text still match. Typing
		// since the request discards them.
		if (q == overlay.queryRevision && TextUtils.equals(key2, overlay.searchField.getSearchKeywords().trim())) {
			overlay.results.clear();
			boolean hasApps = (list == null ? 0 : Math.min(list.size(), 10)) > 0;
			if (hasApps) {
				overlay.results.add(LegacyRebuildHelper.createNamedEntry(((Context) overlay.context).getString(R.string.application)));
				// At most 10 apps are shown, added in reverse: with 14 results, entries 9 down to
				// 0 are added.
				for (int s = (list != null ? Math.min(list.size(), 10) : 0) - 1; s >= 0; --s) {
					LauncherAppItem app = (LauncherAppItem) list.get(s);
					// The int addition wraps. For example, a session id of 5 gives -2147483643.
					overlay.results.add(LegacyRebuildHelper.createEntry(app, overlay.sessionId + Integer.MIN_VALUE));
				}
			}
			overlay.results.commit();
			overlay.setPanelVisible(true);
			overlay.setEmptyVisible(!hasApps);
		}
		// The same staleness check guards starting a further search limited to 5.
		if (q == overlay.queryRevision && TextUtils.equals(key2, overlay.searchField.getSearchKeywords().trim())) {
			WorkspaceManager.search((Context) overlay.context, key2, 5, new Consumer3(24, this));
		}
	}
}
