// Kind 11 of MultiCallback's onResult, moved out of it: another version's search-results package grouping (reads SearchResultsFragment through ObfuscatedTaskRunner.target and ResultHolder2.apps, which this version lacks; it posts fc7 kind 7, moved out with it as fc7Kind7); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiCallbackKind11 {
			case 11:
				HashMap packageEntries = (HashMap) ((AppManager) ((LauncherHost) (ComponentContext) ((SearchResultsFragment) ((ObfuscatedTaskRunner) this.target).target).context).getLauncherModel().appModel).extension.entries;
				Map appsByPackage = new LinkedHashMap<>();
				// The LinkedHashMap keeps the input order of package names. Unknown packages and
				// packages with no apps are skipped. Each app list is copied before the map is
				// posted to the main thread.
				for (String packageName : (List<String>) list) {
					ResultHolder2 e = (ResultHolder2) packageEntries.get(packageName);
					if (e != null && !e.apps.isEmpty()) {
						appsByPackage.put(packageName, new ArrayList(e.apps));
					}
				}
				ThreadUtils.runOnMain(new fc7(this, appsByPackage, false, 7));
				return;
}
