/*
 * Handles clicks in the theme preview. For action 0 it opens the browse-fonts sheet when the debug
 * plan is enabled or a cached access expiry lies in the future. Otherwise it starts a rewarded
 * dialog and passes the fragment to that dialog's listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Click handler whose behavior depends on action: 0 opens the cloud fonts flow, and any other
 * value posts event 2147483644, on which the settings' FontFilePicker opens the font file picker.
 */
public final class CloudFontsClickListener implements View.OnClickListener {
    public final ThemePreviewFragment host;
    public final int action;

    public CloudFontsClickListener(ThemePreviewFragment host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ThemePreviewFragment themePreviewFragment = this.host;
        switch (i) {
            case 0:
                LauncherPreferences preferences = (LauncherPreferences) AppComponents.components.serviceContainer.get(LauncherPreferences.class);
                // The debug plan is checked first, so it opens the sheet even when no expiry is
                // cached.
                if (LauncherUtils3.resolveDebugPlan(themePreviewFragment.getContext().getApplicationContext(), "theme_preview_cloud_fonts").isEnabled()) {
                    themePreviewFragment.showBrowseFontsSheet();
                    return;
                }
                // The preferences object is only tested for null here, and the expiry itself is
                // read from CacheStore. It defaults to 0, so a missing entry counts as expired.
                if (preferences != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    if (((Long) CacheStore.getInstance().getWithFallback(0L, "cloud_fonts_access_expires_at_ms")).longValue() > currentTimeMillis) {
                        themePreviewFragment.showBrowseFontsSheet();
                        return;
                    }
                }
                Context context = themePreviewFragment.getContext();
                // A context that is not an Activity ends the click without any visible change.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    themePreviewFragment.isReady = false;
                    themePreviewFragment.cloudFontsLoader.showRewardedDialog(RewardRequest.fromActivity(activity), new CloudFontsRewardListener(themePreviewFragment));
                    return;
                }
                return;
            default:
                themePreviewFragment.postEvent(2147483644);
                return;
        }
    }
}
