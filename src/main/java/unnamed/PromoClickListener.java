package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Click action of a cross-promotion row (kind 24, the host matrix page): an installed app is
 * opened, any other one is shown in the store app, or in the browser when no store app is there.
 */
public final class PromoClickListener implements Runnable {
    public final int kind;
    public final BaseSettingsPage page;
    public final PromoEntry entry;

    public PromoClickListener(int kind, BaseSettingsPage page, PromoEntry entry) {
        this.kind = kind;
        this.page = page;
        this.entry = entry;
    }

    @Override
    public final void run() {
        Context context = page.getContext2();
        if (context == null) {
            return;
        }
        String packageName = entry.app.packageName;
        if (entry.installed) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (launch != null) {
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(launch);
                    return;
                } catch (ActivityNotFoundException | SecurityException ignored) {
                    // Falls through to the store page.
                }
            }
        }
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(market);
        } catch (ActivityNotFoundException e) {
            Intent web = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(web);
            } catch (ActivityNotFoundException ignored) {
                // No app can show the page.
            }
        }
    }
}
