// Kind 3 of MultiModeHandler (a case of onResults), moved out of it: another version's usage-ranked app suggestions (reads a RequestHolder/SuggestionRequest request, a SuggestionProvider with usageSettings.enabled/getPackages and packagesOf, and posts a SuggestionResultTask: classes this version lacks); nothing in this version builds kind 3 (no `new MultiModeHandler(3, ...)` or variable kind 3 in .java/.kt files, layouts or the manifest), so it stays out of the build (left-out.txt).
final class MultiModeHandlerKind3 {
            case 3: {
                SuggestionRequest request = (SuggestionRequest) ((RequestHolder) this.secondary).request;
                SuggestionProvider provider = (SuggestionProvider) request.provider;
                int requestCode = request.requestCode;
                List extraItems = (List) this.primary;
                boolean refresh = request.refresh;
                // With usage disabled, the results are still delivered, paired with an empty usage
                // list.
                if (!(Boolean) provider.usageSettings.enabled.getValue()) {
                    List empty = Collections.emptyList();
                    ThreadUtils.runOnMainThread(new SuggestionResultTask(provider, requestCode, entries, empty, refresh, 1));
                } else {
                    // Copied into a new set so that adding the extra items' packages does not
                    // change the provider's own set.
                    Set packages = new HashSet<>(provider.usageSettings.getPackages());
                    packages.addAll(SuggestionProvider.packagesOf(extraItems));
                    LauncherDatabase.getInstance(true).getClass();
                    BackgroundWorker dao = (BackgroundWorker) LauncherDatabase.getRepository(BackgroundWorker.class);
                    SuggestionRequest next = new SuggestionRequest(provider, entries, refresh, requestCode);
                    // The window starts 30 × 86,400,000 = 2,592,000,000 ms before now.
                    long now = System.currentTimeMillis();
                    // usage of the last 30 days
                    AsyncDataStore.runOnMainThread(new QueryRunnable(dao, now - 2592000000L, now, packages, 5, next));
                }
                return;
            }
}
