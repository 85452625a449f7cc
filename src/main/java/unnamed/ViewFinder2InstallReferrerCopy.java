// fetchInstallReferrer(...) of ViewFinder2, moved out of it: another version's install-referrer analytics fetch (a FontRequest(handler, installer, callback) form this version lacks); nothing calls it (`grep -rn "fetchInstallReferrer" src`: this declaration only), so it stays out of the build (left-out.txt).
final class ViewFinder2InstallReferrerCopy {
    /**
     * Runs only while the done flag is unset and fewer than 5 attempts are recorded. The attempt
     * counter is stored before connecting, so a failed attempt still counts.
     */
    public static void fetchInstallReferrer(SeedAppProvider provider, ThemeInstaller installer, IconCacheLimit callback) {
        if (!(Boolean) CacheStore.getInstance().getWithFallback(Boolean.FALSE, "dna_analytics_install_referrer_done")
                && ThemeInstaller.getReferrerAttempts() < 5) {
            int attempts = ThemeInstaller.getReferrerAttempts() + 1;
            CacheStore.getInstance().putAsync(attempts, "dna_analytics_install_referrer_attempts");
            WidgetStackHandler handler;
            try {
                Context context = provider.context;
                handler = new WidgetStackHandler(context);
            } catch (Exception e) {
                try {
                    // If the handler cannot be built, the done flag is set only once 5 or more
                    // attempts are recorded.
                    if (ThemeInstaller.getReferrerAttempts() >= 5) {
                        CacheStore.getInstance().putAsync(Boolean.TRUE, "dna_analytics_install_referrer_done");
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            FontRequest request = new FontRequest(handler, installer, callback);
            try {
                handler.connect(request);
                return;
            } catch (Exception e) {
                // A connect failure is delivered to the request as onResult(2, 0) instead of
                // propagating.
                request.onResult(2, 0);
                return;
            }
        }
    }

}
