package com.lanravik.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.UUID;

/**
 * Small helpers shared by the drawer and menus: a search session id, opening a stored target,
 * and the home-role checks around the home settings screen.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    /**
     * A new id for one search session.
     */
    public static String getSessionInfo() {
        return UUID.randomUUID().toString();
    }

    /**
     * Opens an intent URI ("intent:..." or "#Intent;...") or any other URI with ACTION_VIEW.
     */
    public static boolean openTarget(Context context, Object target) {
        if (context == null || target == null || TextUtils.isEmpty(target.toString())) {
            return false;
        }
        String uri = target.toString();
        Intent intent;
        if (uri.startsWith("intent:") || uri.contains("#Intent;")) {
            try {
                intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                return false;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return AppUtils.startActivitySafely(context, intent);
    }

    /**
     * True when the given package is a home app: it has an activity for the HOME intent.
     */
    public static boolean isHomeRole(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(packageName);
        return !context.getPackageManager().queryIntentActivities(home, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static boolean openHomeSettings(Context context) {
        return AppUtils.openHomeSettings(context);
    }
}
