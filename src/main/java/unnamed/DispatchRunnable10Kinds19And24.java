// Kinds 19 and 24 of DispatchRunnable10, moved out of it: another version's steps (19: StateHolder.onSettingsChanged() after clearing the label repository; 24: a settings page's promoted-app open reading AppEntry.app/installed), members this version lacks with no twin; `grep -rn "new DispatchRunnable10(" src` builds kinds 1, 2, 3, 7, 8, 11, 14, 17, 18, 20, 22, 25, 26, 27, 28 only, so they stay out of the build (left-out.txt).
package unnamed;

final class DispatchRunnable10Kinds19And24 {
    public final void run() {
        switch (this.type) {
            case 19:
                AppLabelRepository appLabelRepository = (AppLabelRepository) this.first;
                StateHolder stateHolder = (StateHolder) this.second;
                // The repository is cleared before listeners are notified.
                appLabelRepository.clearOnce();
                stateHolder.onSettingsChanged();
                return;
            case 24:
                SettingsPage2 settingsPage2 = (SettingsPage2) this.first;
                AppEntry appEntry = (AppEntry) this.second;
                Context context2 = settingsPage2.getContext2();
                // A null context or package name throws NullPointerException with these labels.
                Objects.requireNonNull(context2, "context");
                String packageName = appEntry.app.packageName;
                boolean installed = appEntry.installed;
                String productId = AppConfig.getInstance().productId;
                Objects.requireNonNull(packageName, "targetPackage");
                // open the app directly when it is installed
                if (installed) {
                    Intent launchIntent = null;
                    PackageManager packageManager = context2.getPackageManager();
                    if (packageManager != null) {
                        Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName);
                        if (launchIntentForPackage != null) {
                            // 268435456 is FLAG_ACTIVITY_NEW_TASK, which Android requires when
                            // starting an activity from a non-Activity context.
                            if (!(context2 instanceof Activity)) {
                                launchIntentForPackage.addFlags(268435456);
                            }
                            launchIntent = launchIntentForPackage;
                        }
                    }
                    if (launchIntent != null) {
                        try {
                            context2.startActivity(launchIntent);
                            return;
                        } catch (ActivityNotFoundException | SecurityException e3) {
                        }
                    }
                }
                // The fallback order is the launch intent, then the store app, then the web page,
                // then an error toast.
                Intent marketIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("market://details?id=" + Uri.encode(LauncherUtils2.normalizePackageName(packageName)) + "&referrer=" + LauncherUtils2.buildPromoUrl(productId)));
                // The intent is limited to the Play Store app, so its absence raises
                // ActivityNotFoundException.
                marketIntent.setPackage("com.android.vending");
                boolean isActivity = context2 instanceof Activity;
                if (!isActivity) {
                    marketIntent.addFlags(268435456);
                }
                try {
                    context2.startActivity(marketIntent);
                    return;
                } catch (ActivityNotFoundException e4) {
                    // no store app, fall back to the web page
                } catch (SecurityException e4) {
                    Toast.makeText(settingsPage2.getContext2(), R.string.configure_error, 0).show();
                    return;
                }
                Intent webIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/details?id=" + Uri.encode(LauncherUtils2.normalizePackageName(packageName))
                        + "&referrer=" + LauncherUtils2.buildPromoUrl(productId)));
                if (!isActivity) {
                    webIntent.addFlags(268435456);
                }
                try {
                    context2.startActivity(webIntent);
                    return;
                } catch (ActivityNotFoundException | SecurityException e5) {
                }
                // Reached only when the web intent also failed.
                Toast.makeText(settingsPage2.getContext2(), R.string.configure_error, 0).show();
                return;
        }
    }
}
