/*
 * Provides the boot count, confirms install ids against shared preferences, opens databases, and
 * builds launcher app suggestions. For suggestions, each seed type becomes an intent. The default
 * and available handlers for that intent are resolved and matched against apps the user already
 * added, giving at most eight distinct apps in seed order.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.provider.AlarmClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SeedAppProvider implements BootCountSource, OpenHelperFactory, DeskSeedProvider {
    public final Context context;

    public SeedAppProvider(Context context) {
        this.context = context;
    }

    @Override
    public long getBootCount() {
        Context context = this.context;
        try {
            // Returns the setting's default of -1 when boot_count is absent, and also -1 if the
            // lookup throws any RuntimeException.
            return Settings.Global.getInt(context.getContentResolver(), "boot_count", -1);
        } catch (RuntimeException unused) {
            return -1L;
        }
    }

    @Override
    public boolean confirm(String installId) {
        ConcurrentHashMap.KeySetView mintedIds;
        mintedIds = InstallIdentity.mintedIds;
        boolean confirmed = false;
        SharedPreferences pref = context.getApplicationContext().getSharedPreferences("dna_pro_entitlement_install", 0);
        ConcurrentHashMap.KeySetView confirmedIds = InstallIdentity.confirmedIds;
        if (TextUtils.isEmpty(installId)) {
            return false;
        }
        InstallState installState = InstallIdentity.loadIdentity(pref);
        if (!installState.present || !installId.equals(installState.id)) {
            return false;
        }
        if (!installState.confirmed) {
            // commit() writes synchronously and reports success. On failure the id is added to
            // confirmedIds and false is returned, while on success it is removed.
            if (pref.edit().putBoolean("install_id_confirmed", true).commit()) {
                confirmedIds.remove(installId);
                confirmed = true;
            } else {
                confirmedIds.add(installId);
            }
        } else {
            confirmed = true;
        }
        if (confirmed) {
            return true;
        }
        return false;
    }


    public ArrayList getSuggestedApps() {
        // Must run off the main thread, since it queries the package manager and posts the
        // repository query to the main thread.
        ThreadUtils.assertBackgroundThread();
        // Collect the previously added apps.
        ArrayList<LauncherAppItem> previouslyAddedApps = new ArrayList<>();
        AppLabelRepository repository = (AppLabelRepository) ServiceLocator2.get(AppLabelRepository.class, true);
        ListAppender listAppender = new ListAppender(2, previouslyAddedApps);
        AsyncDataStore.runOnMainThread(new QueryTask(1, listAppender, repository));

        // Map each app by its name and keep the names in order.
        Map<String, LauncherAppItem> appEntryMap = new HashMap<>();
        ArrayList<String> cleanAppNames = new ArrayList<>();
        for (LauncherAppItem appEntry : previouslyAddedApps) {
            if (appEntry == null || appEntry.appKey == null) {
                continue;
            }
            String cleanLabel = appEntry.appKey;
            // put returns null only for a new key, so names keep first-seen order. With keys a, b,
            // a the names are [a, b], but the map holds the third entry for a.
            if (appEntryMap.put(cleanLabel, appEntry) == null) {
                cleanAppNames.add(appEntry.appKey);
            }
        }

        // Resolve the default and the available apps for every seed.
        long userSerialNumber = Shared.INSTANCE.getSerialNumber(Process.myUserHandle());

        ArrayList<LauncherAppItem> suggestions = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        ArrayList<SeedApps> seeds = new ArrayList<>();
        // Each seed type adds one SeedApps entry, in list order, and that order sets the priority
        // of the suggestions.
        for (String seedType : (List<String>) SuggestionUtils.SHORTCUT_APP_NAMES) {
            Intent intent;
            switch (seedType) {
                case "dial":
                    intent = new Intent(Intent.ACTION_DIAL);
                    break;
                case "sms":
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:"));
                    break;
                case "clock":
                    intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                    break;
                case "camera":
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    break;
                case "browser":
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
                            .addCategory(Intent.CATEGORY_BROWSABLE);
                    break;
                case "market":
                    intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_MARKET);
                    break;
                case "gallery":
                    intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_APP_GALLERY);
                    break;
                case "settings":
                    intent = new Intent(Settings.ACTION_SETTINGS);
                    break;
                default:
                    Logger3.reportError("unknown seed " + seedType);
                    // An unknown seed type aborts the whole method, so the caller gets null rather
                    // than a partial list.
                    return null;
            }

            // The market and gallery intents use ACTION_MAIN and are resolved with no flags. All
            // other seeds are limited to handlers matched by MATCH_DEFAULT_ONLY.
            int flags = Intent.ACTION_MAIN.equals(intent.getAction()) ? 0 : PackageManager.MATCH_DEFAULT_ONLY;
            ResolveInfo defaultInfo = pm.resolveActivity(intent, flags);
            // A null default is passed to pickMatch when the resolved info is not valid.
            AppSeed defaultApp = ViewFinder2.isValidResolveInfo(defaultInfo)? ContextUtilsKt.toAppSeed(pm, defaultInfo, userSerialNumber)
                    : null;


            ArrayList<AppSeed> availableApps = new ArrayList<>();
            List<ResolveInfo> candidates = pm.queryIntentActivities(intent, flags);
            // Guards against a null result, leaving availableApps empty.
            if (candidates != null) {
                for (ResolveInfo info : candidates) {
                    if (ViewFinder2.isValidResolveInfo(info)) {
                        availableApps.add(ContextUtilsKt.toAppSeed(pm, info, userSerialNumber));
                    }
                }
            }
            seeds.add(new SeedApps(defaultApp, availableApps));
        }

        // Look at all the seed apps and find the first previously added app which matches one of the seed app.
        ArrayList<String> selectedApps = new ArrayList<>();
        for (SeedApps seedAppGroup : seeds) {
            // Checked before each seed, so at most eight apps are selected.
            if (selectedApps.size() == 8) {
                break;
            }

            // The default handler is tried first, then the available handlers in query order, and
            // the first match wins.
            String matchName = SuggestionUtils.pickMatch(seedAppGroup.defaultApp, cleanAppNames);
            if (matchName == null) {
                for (AppSeed seedApp : seedAppGroup.availableApps) {
                    matchName = SuggestionUtils.pickMatch(seedApp, cleanAppNames);
                    if (matchName != null) {
                        break;
                    }
                }
            }

            // A match that was already selected is dropped without trying other candidates, so
            // that seed adds nothing.
            if (matchName != null && !selectedApps.contains(matchName)) {
                selectedApps.add(matchName);
            }
        }

        // Convert the selected apps to app objects.
        for (String name : selectedApps) {
            suggestions.add(appEntryMap.get(name));
        }
        return suggestions;
    }

    @Override
    public DatabaseConnection create(ChipSelectionState configuration) {
        SwipeDragCallback openHelperFactory = (SwipeDragCallback) configuration.owner;
        String name = (String) configuration.selectedIds;
        // Throws NullPointerException if owner is null, before the name is checked.
        openHelperFactory.getClass();
        if (name == null || name.length() == 0) {
            Logger3.reportError("Must set a non-null database name to a configuration that uses the no backup directory.");
            return null;
        }
        return new LazyDatabaseOpenHelper(this.context, name, openHelperFactory, true, true);
    }

}
