// Kind 23 of ActionRunnable6, moved out of it: another version's category label grouping (reads WorkerTask.component, BaseLauncherActivity.getServices(), AppCache.appsByCategory, HeaderViews.items and posts NotifyTask kind 10, none of which this version has); nothing in this version builds this kind (`grep -rn "new ActionRunnable6(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class ActionRunnable6Kind23 {
	void run() {
			switch (id) {
				case 23:
					groupLabelsByKey();
					break;
			}
	}

	/**
	 * Categories that are missing from the cache or empty are skipped. Items rejected by the
	 * filter chain are ignored.
	 */
	private void groupLabelsByKey() {
		LauncherOpsHolder task15 = (LauncherOpsHolder) target;
		HashMap map = (HashMap) ((AppManager) ((BaseLauncherActivity) (ComponentContext) ((WorkerTask) ((WidgetStackHandler) task15.second).delegate).component).getServices().appManager).appCache.appsByCategory;
		List categories = (List) task15.first;
		NamedItemsFilter dis = new NamedItemsFilter(22);
		ItemFilter filter = new ItemFilter(dis);
		FilterChain filter2 = new FilterChain(3, filter);
		LinkedHashMap byAppKey = new LinkedHashMap();
		for (String cat : (List<String>) categories) {
			HeaderViews panel = (HeaderViews) map.get(cat);
			if (panel == null) {
				continue;
			}
			ArrayList items = panel.items;
			if (items.isEmpty()) {
				continue;
			}
			for (LauncherAppItem apps : (ArrayList<LauncherAppItem>) items) {
				if (!filter2.accepts(4, apps)) {
					continue;
				}
				String appKey = ApkSigningBlockVerifier.buildLongKey(apps.user, apps.pkg);
				LauncherAppItem apps2 = (LauncherAppItem) byAppKey.get(appKey);
				// Keep the first entry per user and package, preferring a main entry.
				if (apps2 == null || apps.excluded && !apps2.excluded) {
					byAppKey.put(appKey, apps);
				}
			}
		}
		// Insertion order is kept, so each sort-key group lists apps in the order their user and
		// package were first seen. A null sort key forms its own group.
		LinkedHashMap bySortKey = new LinkedHashMap();
		for (LauncherAppItem apps : (Collection<LauncherAppItem>) byAppKey.values()) {
			List group = (List)
					bySortKey.computeIfAbsent(apps.searchKey, new KeyExtractor(23));
			group.add(apps);
		}
		for (String key : (List<String>) categories) {
			// One main-thread task is posted per category, and each receives the whole grouped
			// map.
			ThreadUtils.runOnMain(new NotifyTask(this, bySortKey, key, 10));
		}
	}
}
